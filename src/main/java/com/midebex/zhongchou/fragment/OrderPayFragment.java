/*
 * Lets the user pay an existing order with account points, account balance and a chosen payment
 * method, then hands off to PayOrderActivity. Creating the view registers the click listeners and
 * sends a pay_cart request. A code-1 response fills the points section, the balance section and
 * the payment radio group, and stores the user's points, balance and remaining price in fields. On
 * submit, the points entry is first rounded down, then verifyParams reads the fields and inputs.
 * If they pass, the order, amounts, method and password go to PayOrderActivity and the host
 * activity finishes with result 1.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.PayOrderActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.AutomaticEditText;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.PayMentModel;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.NumberFormatUtils;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

public class OrderPayFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Order being paid, supplied through the setter. It is read without a null check when the
	 * pay_cart response arrives and on submit.
	 */
	private Uc_accountActOrder_listModel mInvestorListModel;
	private RadioGroup mRadioGroup;

	@ViewInject(R.id.ll_score)//积分
	private LinearLayout mLlScore;
	@ViewInject(R.id.cb_score)
	private CheckBox mCbScore;
	@ViewInject(R.id.et_score)
	private EditText mEtScore;
	@ViewInject(R.id.tv_score)
	private TextView mTvScore;
	@ViewInject(R.id.tv_score_trade_number)
	private TextView mTvScoreTradeNumber;
	
	
	@ViewInject(R.id.ll_balance)//余额
	private LinearLayout mLlBalance;
	@ViewInject(R.id.cb_balance)//余额
	private CheckBox mCbBalance;
	@ViewInject(R.id.tv_cbalance)//余额
	private TextView mTvCbalance;		
	@ViewInject(R.id.et_credit)
	private AutomaticEditText mEtCredit;

	
		
	@ViewInject(R.id.ll_payway)
	private LinearLayout mLlPayway;
	@ViewInject(R.id.ll_payway_parent)
	private LinearLayout mLlPaywayParent;

	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;
	@ViewInject(R.id.tv_forget_password)//忘记密码
	private TextView mTvForgetpassword;
	@ViewInject(R.id.cet_password)
	private ClearEditText mCetPassword;
	
	
	private int mUserHaveScore;//用户的积分值
	/**
	 * Money value of the points currently typed, recomputed by the score watcher and added to the
	 * balance amount in verifyParams.
	 */
	private double mScoreExchangeMoney;
	private int mScore_trade_number;//积分兑换金额的比例值
	
	private double mUserHaveMoney;//余额
	
	private String mPaypassword;
	
	/**
	 * Amount still owed on the order. The string copy below is what verifyParams parses back for
	 * its comparisons.
	 */
	private double mDouTotalPrice;
	private String mTotalPrice;
	private double mUseMoney;//使用金额
	private int mUseScore;//使用积分
	
	public final static int mText_Size=14;
	
	/**
	 * Sent unchanged in the extra model on submit; OrderPayTgFragment sends 1 instead.
	 */
	public final static int IPS_BILL_NO_PAY=0;

	/**
	 * 获取传递的参数
	 * @param mInvestorListModel
	 */
	public void setmInvestorListModel(Uc_accountActOrder_listModel mInvestorListModel) {
		// Stores the reference as given. Call it before the view is created, since both the
		// response handler and submit dereference it.
		this.mInvestorListModel = mInvestorListModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.frag_order_pay, container,false);
		ViewUtils.inject(this,view);
		// register() touches the injected button and text view, so init must run after
		// ViewUtils.inject.
		init();
		return view;
	}

	/**********************************初始化***********************************************/


	private void init(){
		register();
		initViewInfo();
		// Runs last. The sections stay as inflated until the response arrives, and a failed or
		// non-1 response leaves them that way.
		requestInterfacePay_Cart();

	}
	private void initViewInfo(){

	}

	/**********************************请求网络***********************************************/


	/**
	 * 设置页面
	 * 
	 */
	private void requestInterfacePay_Cart(){
		RequestModel model=new RequestModel();
		model.putUser();
		model.putAct("pay_cart");
		
		SDRequestCallBack<PayCartActModel> callback=new SDRequestCallBack<PayCartActModel>(){

			private Dialog  dialog;
			@Override
			public void onStart() {
				// The loading dialog is held in the callback so onFinish can dismiss the same
				// instance.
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
					// Only code 1 fills the sections; any other code keeps the layout untouched.
					switch (actModel.getResponse_code()) {
					case 1:	
						dealSuccessScore(actModel);
						dealSuccessAcountAndPayWay(actModel);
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
	 * 积分
	 * @param actModel
	 */
	private void dealSuccessScore(PayCartActModel actModel){
		InitActModel initActModel=App.getApplication().getInitActModel();
		if(initActModel!=null){
			//未开启
			if(initActModel.getScore_trade_number()<=0){
				// Points are off when the app-wide exchange ratio is zero or less. If the init
				// model is null, the section keeps its inflated visibility and the ratio stays 0.
				mLlScore.setVisibility(View.GONE);
			}else{
				mUserHaveScore=actModel.getScore();
				mScore_trade_number=initActModel.getScore_trade_number();
				
				mLlScore.setVisibility(View.VISIBLE);
				SDViewBinder.setViewText(mTvScore, String.valueOf(mUserHaveScore));
				// Clamps typed points to what the user owns. The setText below re-fires this
				// watcher, and the clamped value then takes the else branch. Example: the user
				// owns 300 and types 500; the text becomes "300", and the second pass computes the
				// money for 300.
				mEtScore.addTextChangedListener(new  TextWatcher() {    
			        @Override
			        public void onTextChanged(CharSequence s,int start,int before,int count) {  
			        	String str_score=s.toString().trim();
			        	if(!TextUtils.isEmpty(str_score)){
			        		// The text is checked for emptiness but not for digits.
			        		// Text that cannot be parsed, such as an overlong number, counts as above the user's points.
			        		int int_score=SDTypeParseUtil.getIntFromString(str_score, Integer.MAX_VALUE);
			        		
			        		//积分换位金额
			        		if(int_score>mUserHaveScore){
			        			String max_score=String.valueOf(mUserHaveScore);
			        			mEtScore.setText(max_score);
			        			mEtScore.setSelection(max_score.length());
							}else{
								// This is the only place mScoreExchangeMoney changes, so it keeps
								// the last value that was not above the user's points.
								mScoreExchangeMoney=NumberFormatUtils.numberFormat(int_score, mScore_trade_number);
								SDViewBinder.setViewText(mTvScoreTradeNumber, "¥"+String.valueOf(mScoreExchangeMoney));
							}
			        	}			           
			        }
			        @Override  
			        public void beforeTextChanged(CharSequence s,int start,int count,int after) {  

			        	
			        }
			        @Override  
			        public void afterTextChanged(Editable s){                              
			        	
			        }   
			    });  
				
				
				// Checking clears and enables the entry. Unchecking writes "0" and disables it, so
				// verifyParams then reads 0 points.
				mCbScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked==true){
							mEtScore.setText("");
							mEtScore.setEnabled(true);
						}else{
							mEtScore.setText("0");
							mEtScore.setEnabled(false);
						}
					}
				});
				
				// The entry starts disabled and opens only through the checkbox. With zero points,
				// both controls stay disabled.
				if(mUserHaveScore>0){
					mEtScore.setEnabled(false);
				}else{
					mCbScore.setEnabled(false);
					mEtScore.setEnabled(false);
				}
				
			}
		}
	}
	
	/**
	 * 设置账户及支付方式
	 * @param actModel
	 */
	private void dealSuccessAcountAndPayWay(PayCartActModel actModel){
		//总费用
		mDouTotalPrice = mInvestorListModel.getTotal_price()-mInvestorListModel.getCredit_pay();
		// Example: a total price of 200 with 50 already paid by credit gives 150.0, stored as
		// "150.0".
		mTotalPrice = String.valueOf(mDouTotalPrice);
		//账户余额
		
		mUserHaveMoney=actModel.getMoney();
		mTvCbalance.setText(actModel.getMoney_format());
		// Lets the custom field pick its starting amount from the remaining price and the balance.
		mEtCredit.setAutomaticMoney(mDouTotalPrice, mUserHaveMoney);
		
		// Re-checking refills the field from the same two values. Unchecking writes "0", so
		// verifyParams reads no balance use.
		mCbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true){
					//金额
					mEtCredit.setAutomaticMoney(mDouTotalPrice, mUserHaveMoney);
					mEtCredit.setEnabled(true);
				}else{
					mEtCredit.setText("0");
					mEtCredit.setEnabled(false);
				}		
			}
		});
		
		if(mUserHaveMoney>0){
			// setChecked fires the listener above when the state actually changes, refilling and
			// enabling the credit field.
			mCbBalance.setChecked(true);
		}else{
			mCbBalance.setEnabled(false);
			mEtCredit.setEnabled(false);
		}
		
		//设置支付方式
		mLlPayway.removeAllViews();
		List<PayMentModel> payList=actModel.getPayment_list();
		if(payList.size()>0){
			List<PayMentModel> list=actModel.getPayment_list();
			mRadioGroup=new RadioGroup(getActivity());
			for(int i=0;i<actModel.getPayment_list().size();i++){
				RadioButton rb=new RadioButton(getActivity());
				rb.setText(list.get(i).getName());
				rb.setTextColor(getResources().getColor(R.color.text_black));
				rb.setTextSize(mText_Size);
				// The payment id becomes the button id, or 0 if it does not parse. This id is what
				// submit sends as the payment.
				rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(), 0));
				
				mRadioGroup.addView(rb);
				
			}
			// No button is pre-checked, so getCheckedRadioButtonId returns -1 until the user picks
			// one. If the list is empty, mRadioGroup stays null.
			mLlPayway.addView(mRadioGroup);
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
		// Must run before verifyParams. Its setText re-fires the score watcher, so
		// mScoreExchangeMoney matches the rounded points.
		refreshScoreEdit();
		if(verifyParams()){
			PayOrderExtraModel payOrderExtraModel=new PayOrderExtraModel();
			payOrderExtraModel.isContinueCredit=1;
			payOrderExtraModel.setDeal_name(mInvestorListModel.getDeal_name());
			payOrderExtraModel.setOrder_id(mInvestorListModel.getId());
			payOrderExtraModel.setCredit(mUseMoney);
			payOrderExtraModel.setPay_score(mUseScore);
			// Sends -1 when no payment group was built.
			payOrderExtraModel.setPayment(mRadioGroup!=null?mRadioGroup.getCheckedRadioButtonId():-1);
			payOrderExtraModel.setPaypassword(mPaypassword);
			payOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
			
			Intent intent=new Intent(getActivity(),PayOrderActivity.class);
			intent.putExtra("extra_act_payorder_model",payOrderExtraModel);
			startActivity(intent);
			
			// Finishes the host with result 1 right after starting the payment screen.
			getActivity().setResult(1);
			getActivity().finish();
		}
	}
	
	/**
	 * 刷新积分输入框
	 */
	private void refreshScoreEdit(){
		String str_score=mEtScore.getText().toString();
		if(!TextUtils.isEmpty(str_score)){
			int int_score=Integer.valueOf(str_score);
			if(!TextUtils.isEmpty(str_score)){
				// Rounds the points down to a multiple of the ratio divided by 100. Example: a
				// ratio of 1000 gives a step of 10, so 57 becomes 50. A ratio below 100 gives a
				// step of 0, and the value is left alone.
				int s_100=mScore_trade_number/100;
				if(s_100>0&&int_score%s_100!=0){
					int c_int_score=int_score/s_100;
					String str_c_int_score=String.valueOf(c_int_score*s_100);
					mEtScore.setText(str_c_int_score);
        			mEtScore.setSelection(str_c_int_score.length());
				}
			}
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
		
		// Empty or unparsable inputs count as 0. Example: price 100, balance 30 and points worth
		// 20 give 50. That is not above 100 but still short, so a payment method is required.
		mUseMoney=SDTypeParseUtil.getDoubleFromString(mEtCredit.getText().toString().trim(),0);
		mUseScore=SDTypeParseUtil.getIntFromString(mEtScore.getText().toString().trim(), 0);
		// Points are worth mScoreExchangeMoney, which only the score watcher sets. It counts only
		// while points are used.
		double total_useMoney=mUseMoney+(mUseScore>0?mScoreExchangeMoney:0);
		double total_price=SDTypeParseUtil.getDoubleFromString(mTotalPrice,0);
		String strPassword=mCetPassword.getText().toString();
		
		if(mUseMoney>0||mUseScore>0){
			//总使用金额大于支付的金额
			if(total_useMoney>total_price){
				// Points and balance together may not exceed the remaining price.
				SDToast.showToast("亲!支付金额超出支持金额!");
				return false;
			}else{
				//需要再次支付，则必须选择支付方式
				if(mRadioGroup!=null&&mRadioGroup.getCheckedRadioButtonId()==-1){
					// A method is required only when points and balance leave part of the price
					// unpaid. Exactly covering the price needs none.
					if(total_useMoney<total_price){
						SDToast.showToast("亲!请选择支付方式!");
						return false;
					}
				}
			}
		}else{
			// With neither points nor balance used, a method is required whenever a payment group
			// exists. If the group is null, no method is needed.
			if(mRadioGroup!=null&&mRadioGroup.getCheckedRadioButtonId()==-1){
				SDToast.showToast("亲!请选择支付方式!");
				return false;
			}
		}
		mPaypassword=mCetPassword.getText().toString();
		// The password is checked last and is not trimmed, so a string of spaces passes.
		if(TextUtils.isEmpty(mPaypassword)){
			SDToast.showToast("亲!请输入支付密码!");
			return false;
		}
		return true;
		
	}

}
