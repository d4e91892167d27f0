/*
 * Lets the user pay an existing order through one of the trustee options the server offers.
 * Creating the view registers the click listeners and sends pay_cart with ips_bill_no_pay set to
 * 1. A code-1 response builds a radio group with the first option preselected. On submit, the
 * password is checked, and the order, chosen option and password go to PayOrderActivity before the
 * host finishes with result 1.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.PayOrderActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Collotion;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;

import java.util.List;

public class OrderPayTgFragment extends BaseFragment implements View.OnClickListener{
	private Uc_accountActOrder_listModel mInvestorListModel;
	
	/**
	 * Built only from a successful response with at least one trustee option; null otherwise.
	 */
	private RadioGroup mThirdRadioGroup;
	

		
	@ViewInject(R.id.ll_trustee_radio)
	private LinearLayout mLlTrusteeRadio;
	@ViewInject(R.id.ll_trustee)
	private LinearLayout mLlTrustee;

	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;
	@ViewInject(R.id.tv_forget_password)//忘记密码
	private TextView mTvForgetpassword;
	@ViewInject(R.id.cet_password)
	private ClearEditText mCetPassword;
	
		
	private String mPayPassword;
	
	public final static int mText_Size=14;
	
	/**
	 * Sent both as a request parameter and in the extra model passed on.
	 */
	public final static int IPS_BILL_NO_PAY=1;

	/**
	 * 获取传递的参数
	 * @param mInvestorListModel
	 */
	public void setmInvestorListModel(Uc_accountActOrder_listModel mInvestorListModel) {
		// Stores the reference as given. Submit dereferences it without a null check, so set it
		// before the user can press submit.
		this.mInvestorListModel = mInvestorListModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frag_order_pay_tg, container,false);
		ViewUtils.inject(this,view);
		init();
		return view;
	}

	/**********************************初始化***********************************************/


	private void init(){
		register();
		requestInterfacePay_Cart();
	}

	/**********************************请求网络***********************************************/


	/**
	 * 设置账户及支付方式
	 * 
	 */
	private void requestInterfacePay_Cart(){
		RequestModel model=new RequestModel();
		model.putUser();
		model.putAct("pay_cart");
		// Unlike OrderPayFragment's request, this one adds ips_bill_no_pay with value 1.
		model.put("ips_bill_no_pay", IPS_BILL_NO_PAY);
		
		SDRequestCallBack<PayCartActModel> callback=new SDRequestCallBack<PayCartActModel>(){

			private Dialog  dialog;
			@Override
			public void onStart() {
				dialog=SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if(dialog!=null){
					dialog.dismiss();
				}
			}	
			
			@Override
			public void onSuccessModel(PayCartActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)){
					// Only code 1 builds the options; any other code leaves the container empty.
					switch (actModel.getResponse_code()) {
					case 1:	
						dealSuccess(actModel);
						break;
					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}
	
	/**
	 * 设置账户及支付方式
	 * 托管方信息
	 */
	private void dealSuccess(PayCartActModel actModel){
		
		// Clears earlier options so a repeated response does not stack a second group.
		mLlTrusteeRadio.removeAllViews();
		if(actModel.getCollotion()!=null&&actModel.getCollotion().size()>0){
			List<Collotion> list=actModel.getCollotion();
			mThirdRadioGroup=new RadioGroup(getActivity());
			for(int i=0;i<list.size();i++){
				RadioButton rb=new RadioButton(getActivity());
				rb.setText(list.get(i).getName());
				rb.setTextColor(getResources().getColor(R.color.text_black));
				rb.setTextSize(mText_Size);
				// The trustee id becomes the button id, or 0 if it does not parse. Submit sends
				// this id as the payment.
				rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(), 0));
				
				mThirdRadioGroup.addView(rb);
				
				// Preselecting the first option means submit always has a checked id once the
				// group exists. Tapping radio buttons can switch the choice but cannot clear it.
				if(i==0){
					rb.setChecked(true);
				}
			}
			
			mLlTrusteeRadio.addView(mThirdRadioGroup);
		}
		
	}

	
	/**********************************各种监听器***********************************************/

	
	/**
	 * 注册监听器事件
	 */
	private void register(){
		mBtnSubmit.setOnClickListener(this);
		mTvForgetpassword.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit://支付
			clickBtnSubmit();
			break;
		case R.id.tv_forget_password://忘记密码
			clickTvForgetPassword();
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 支付按钮
	 */
	private void clickBtnSubmit(){
		// The password is checked first. The payment method comes from the default selection.
		if(verifyParams()){
			// Local alias of the order field, which must already be set.
			Uc_accountActOrder_listModel mUc_accountActOrder_listModel=mInvestorListModel;
			
			PayOrderExtraModel payOrderExtraModel=new PayOrderExtraModel();
			payOrderExtraModel.isContinueCredit=1;
			payOrderExtraModel.setDeal_name(mUc_accountActOrder_listModel.getDeal_name());
			payOrderExtraModel.setOrder_id(mUc_accountActOrder_listModel.getId());
			// mThirdRadioGroup is null when the server returned no options or before the response
			// arrives. No payment method can be chosen then.
			if(mThirdRadioGroup==null){
				SDToast.showToast("请选择支付方式");
				return;
			}
			payOrderExtraModel.setPayment(mThirdRadioGroup.getCheckedRadioButtonId());
			payOrderExtraModel.setPaypassword(mPayPassword);
			payOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
			
			Intent intent=new Intent(getActivity(),PayOrderActivity.class);
			intent.putExtra("extra_act_payorder_model",payOrderExtraModel);
			startActivity(intent);
			
			// Result 1 tells the host that payment was started before it closes.
			getActivity().setResult(1);
			getActivity().finish();
		}
	}
	
	/**
	 * 忘记密码
	 */
	private void clickTvForgetPassword(){
		Intent intent=new Intent(getActivity(),SecurityInformationActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 验证输入参数
	 * @return
	 */
	private boolean verifyParams(){
		
		// Stored untrimmed for submit. Only an empty string is rejected.
		mPayPassword=mCetPassword.getText().toString();
		
		if(TextUtils.isEmpty(mPayPassword)){
			SDToast.showToast("亲！支付密码不能为空!");
			return false;
			}else{
				return true;
			}
	}

}
