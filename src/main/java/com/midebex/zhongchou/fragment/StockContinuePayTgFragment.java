/*
 * Shows the form for paying the rest of an order through a custody payment channel; the user picks
 * a channel and enters a payment password. After the view is injected, a pay_cart request flagged
 * with ips_bill_no_pay = 1 returns the channels, which dealSuccess turns into a radio group with
 * the first one selected. On submit, verifyParams stores the password and makes sure a group
 * exists. clickBtnSubmit then forwards the order, the chosen channel id and the password to
 * PayOrderActivity and finishes the host activity.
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
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.InvestorOrderInfo;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

public class StockContinuePayTgFragment extends BaseFragment implements
		View.OnClickListener {
	@ViewInject(R.id.tv_total_price)
	private TextView mTvTotalPrice;

	@ViewInject(R.id.cet_password)
	private ClearEditText mCetPassword;

	@ViewInject(R.id.tv_forget_password)
	private TextView mTvForgetpassword;

	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;

	// 托管支付方式
	@ViewInject(R.id.ll_trustee)
	private LinearLayout mLlTrustee;

	@ViewInject(R.id.ll_trustee_radio)
	private LinearLayout mLlTrusteeRadio;


	/**
	 * Must be set through setmInvestorListModel before onCreateView, because initViewInfo and
	 * clickBtnSubmit read its order info.
	 */
	private InvestorListModel mInvestorListModel;
	// 支付方式
	private RadioGroup mThirdRadioGroup;
	public static final int mText_Size = 14;

	private String mPayPassword;
	/**
	 * Sent both in the pay_cart request and in the extra model, so the server and PayOrderActivity
	 * both handle this as a custody payment.
	 */
	public static final int IPS_BILL_NO_PAY = 1;

	public void setmInvestorListModel(InvestorListModel mInvestorListModel) {
		this.mInvestorListModel = mInvestorListModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_stock_continue_pay_tg,
				container, false);
		ViewUtils.inject(this, view);

		init();

		return view;
	}

	private void init() {
		register();
		initViewInfo();
		requestInterfacePay_Cart();
	}

	private void initViewInfo() {
		// mTvTotalPrice
		InvestorOrderInfo investorOrderInfo = mInvestorListModel
				.getOrder_info();
		SDViewBinder.setViewText(mTvTotalPrice,
				"¥" + investorOrderInfo.getTotal_price());
	}

	/**
	 * 请求支付信息
	 */
	private void requestInterfacePay_Cart() {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putAct("pay_cart");
		// Asks the server for the custody reply that carries the collotion list read in
		// dealSuccess.
		model.put("ips_bill_no_pay", IPS_BILL_NO_PAY);
		SDRequestCallBack<PayCartActModel> callback = new SDRequestCallBack<PayCartActModel>() {

			private Dialog dialog;

			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(PayCartActModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						// Other response codes leave mThirdRadioGroup null, so submit is refused.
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
	 * 和第三方的托管支付方式
	 */
	private void dealSuccess(PayCartActModel actModel) {
		// 托管支付方式
		mLlTrusteeRadio.removeAllViews();
		// A null or empty list creates no group, which leaves mThirdRadioGroup null on first load.
		if (actModel.getCollotion() != null
				&& actModel.getCollotion().size() > 0) {
			List<Collotion> list = actModel.getCollotion();
			mThirdRadioGroup = new RadioGroup(getActivity());
			for (int i = 0; i < list.size(); i++) {
				RadioButton rb = new RadioButton(getActivity());
				rb.setText(list.get(i).getName());
				rb.setTextColor(getResources().getColor(R.color.text_black));
				rb.setTextSize(mText_Size);
				// The view id carries the channel id parsed as an int (0 if not numeric), so the
				// group's checked id is the id sent to PayOrderActivity.
				rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(),
						0));

				mThirdRadioGroup.addView(rb);
				// Checked after addView so the group records it. A non-empty list therefore always
				// starts with a channel selected.
				if (i == 0) {
					rb.setChecked(true);
				}
			}
			mLlTrusteeRadio.addView(mThirdRadioGroup);

		}
	}

	/**
	 * 注册点击事件
	 */
	private void register() {
		mBtnSubmit.setOnClickListener(this);
		mTvForgetpassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			clickBtnSubmit();
			break;
		case R.id.tv_forget_password:
			clickTvForgetPassword();
			break;

		default:
			break;
		}
	}

	/**
	 * 立即支付
	 */
	private void clickBtnSubmit() {

		if (verifyParams()) {
			InvestorOrderInfo investorOrderInfo = mInvestorListModel
					.getOrder_info();
			PayOrderExtraModel payOrderExtraModel = new PayOrderExtraModel();
			payOrderExtraModel.isContinueCredit = 1;
			payOrderExtraModel.setDeal_name(investorOrderInfo.getDeal_name());
			payOrderExtraModel.setOrder_id(investorOrderInfo.getId());
			// mThirdRadioGroup is null if pay_cart has not succeeded or returned no custody
			// methods. verifyParams refuses to submit in that state.
			payOrderExtraModel.setPayment(mThirdRadioGroup
					.getCheckedRadioButtonId());
			payOrderExtraModel.setPaypassword(mPayPassword);
			payOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
			Intent intent = new Intent(getActivity(), PayOrderActivity.class);
			intent.putExtra("extra_act_payorder_model", payOrderExtraModel);
			startActivity(intent);
			// Result 1 reports to the caller that a payment was started, and finishing keeps Back
			// from returning to this form.
			getActivity().setResult(1);
			getActivity().finish();
		}
	}

	/**
	 * 最终校验用户输入参数
	 */
	private boolean verifyParams() {

		// The password is checked before the group, so an empty password is reported first even
		// when no channels loaded.
		mPayPassword = mCetPassword.getText().toString();
		if (TextUtils.isEmpty(mPayPassword)) {
			SDToast.showToast("亲！支付密码不能为空!");
			return false;
		}
		if (mThirdRadioGroup == null) {
			SDToast.showToast("亲！请选择支付方式!");
			return false;
		}


		return true;
	}

	/**
	 * 忘记密码
	 */
	private void clickTvForgetPassword() {
		Intent intent = new Intent(getActivity(),
				SecurityInformationActivity.class);
		startActivity(intent);
	}

}
