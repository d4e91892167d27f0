/*
 * Shows the form for paying the rest of an existing order, where the user can split the amount
 * between account balance, points and a payment method, then passes the choices to
 * PayOrderActivity. The order must be set through setmInvestorListModel before the view is
 * created. onCreateView then injects the views, shows the total and sends the asynchronous
 * pay_cart request. A successful reply installs the points and balance listeners and builds the
 * payment-method radio group. On submit, refreshScoreEdit rounds the points, verifyParams checks
 * the inputs and stores mUseMoney, mUseScore and mPaypassword, and clickBtnSubmit packs them into
 * a PayOrderExtraModel and finishes the host activity.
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
import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.InvestorOrderInfo;
import com.midebex.zhongchou.model.PayMentModel;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.NumberFormatUtils;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

public class StockContinuePayFragment extends BaseFragment implements
		View.OnClickListener {
	@ViewInject(R.id.tv_total_price)
	private TextView mTvTotalPrice;
	// 余额
	@ViewInject(R.id.cb_balance)
	private CheckBox mCbBalance;
	@ViewInject(R.id.tv_cbalance)
	private TextView mTvCbalance;
	// 积分
	@ViewInject(R.id.cb_score)
	private CheckBox mCbScore;
	@ViewInject(R.id.tv_score)
	private TextView mTvScore;
	@ViewInject(R.id.et_score)
	private EditText mEtScore;
	@ViewInject(R.id.tv_score_trade_number)
	private TextView mTvScoreTradeNumber;

	@ViewInject(R.id.et_credit)
	private AutomaticEditText mEtCredit;

	@ViewInject(R.id.tv_forget_password)
	private TextView mTvForgetpassword;

	@ViewInject(R.id.cet_password)
	private ClearEditText mCetPassword;

	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;

	@ViewInject(R.id.ll_payway_parent)
	private LinearLayout mLlPaywayParent;
	// 支付方式
	@ViewInject(R.id.ll_payway)
	private LinearLayout mLlPayway;

	// 余额
	@ViewInject(R.id.ll_balance)
	private LinearLayout mLlBalance;
	// 积分
	@ViewInject(R.id.ll_score)
	private LinearLayout mLlScore;

	/**
	 * Order being paid; initViewInfo, dealSuccessAcountAndPayWay and clickBtnSubmit all read its
	 * order info.
	 */
	private InvestorListModel mInvestorListModel;

	private String mTotalPrice;
	/**
	 * Parsed from mTotalPrice, with 0 when the text is not a number; verifyParams uses it as the
	 * upper limit for balance plus points money.
	 */
	private double mDouTotalPrice;

	/**
	 * 用户使用的余额
	 */
	private double mUseMoney;
	/**
	 * 用户使用的积分
	 */
	private int mUseScore;
	private String mPaypassword;
	// 支付方式
	private RadioGroup mRadioGroup;
	public static final int mText_Size = 14;
	/**
	 * Sent to PayOrderActivity as ips_bill_no_pay; the custody fragment sends 1 instead.
	 */
	public static final int IPS_BILL_NO_PAY = 0;

	/**
	 * 积分兑换的金额
	 */
	private double mScoreExchangeMoney;

	/**
	 * 用户拥有积分
	 */
	private int mUserHaveScore;
	/**
	 * 积分兑换比例
	 */
	private int mScore_trade_number;
	/**
	 * 用户拥有金额
	 */
	private double mUserHaveMoney;

	/**
	 * Must be called before onCreateView, because initViewInfo reads the order straight away.
	 */
	public void setmInvestorListModel(InvestorListModel mInvestorListModel) {
		this.mInvestorListModel = mInvestorListModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_stock_continue_pay,
				container, false);
		// Injection has to come before init(), since register and initViewInfo use the injected
		// views.
		ViewUtils.inject(this, view);

		init();

		return view;
	}

	private void init() {
		register();
		initViewInfo();
		// The reply arrives later, so until it succeeds mRadioGroup stays null and the points and
		// balance checkboxes have no listeners.
		requestInterfacePay_Cart();
	}

	/**
	 * 加载界面信息
	 */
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
				// Any other response code leaves the points, balance and payment sections as the
				// layout defines them.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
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
	 */
	private void dealSuccessScore(PayCartActModel actModel) {
		// The points exchange rate comes from the app-wide init model; if that model is null, the
		// points row keeps its layout visibility and no listeners are added.
		InitActModel initActModel = App.getApplication().getInitActModel();
		// 积分兑换 率
		if (initActModel != null) {
			// A rate of zero or less hides the whole points row, so points cannot be used.
			if (initActModel.getScore_trade_number() <= 0) {
				mLlScore.setVisibility(View.GONE);
			} else {
				mUserHaveScore = actModel.getScore();
				mScore_trade_number = initActModel.getScore_trade_number();
				mLlScore.setVisibility(View.VISIBLE);
				SDViewBinder.setViewText(mTvScore, mUserHaveScore + "");
				// Keeps the entered points within the user's holdings. For example, with 300
				// points, typing 500 resets the text to "300"; that setText runs this watcher
				// again with 300, which then computes the exchange money.
				mEtScore.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						String str_score = s.toString();

						if (!TextUtils.isEmpty(str_score)) {
							// Text that cannot be parsed, such as a very long digit string, counts
							// as above the user's points.
							int int_score = SDTypeParseUtil.getIntFromString(
									str_score, Integer.MAX_VALUE);
							if (int_score > mUserHaveScore) {
								String max_score = String
										.valueOf(mUserHaveScore);
								mEtScore.setText(max_score);
								mEtScore.setSelection(max_score.length());
							} else {
								// The exchange money is only updated for non-empty input. Clearing
								// the field leaves the last computed amount, and verifyParams
								// ignores it when no points are entered.
								mScoreExchangeMoney = NumberFormatUtils
										.numberFormat(int_score,
												mScore_trade_number);
								SDViewBinder
										.setViewText(
												mTvScoreTradeNumber,
												"¥"
														+ String.valueOf(mScoreExchangeMoney));
							}
						}

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				// Checking clears and enables the points field. Unchecking writes "0", which
				// through the watcher recomputes the exchange money for 0 points, and then
				// disables the field.
				mCbScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mEtScore.setText("");
							mEtScore.setEnabled(true);
						} else {
							mEtScore.setText("0");
							mEtScore.setEnabled(false);
						}
					}
				});
				// 积分
				if (mUserHaveScore > 0) {
					mEtScore.setEnabled(false);
				} else {
					mCbScore.setEnabled(false);
					mEtScore.setEnabled(false);
				}
			}
		}
	}

	/**
	 * 金额和支付方式
	 */
	private void dealSuccessAcountAndPayWay(PayCartActModel actModel) {

		InvestorOrderInfo investorOrderInfo = mInvestorListModel
				.getOrder_info();
		mTotalPrice = investorOrderInfo.getTotal_price();
		mDouTotalPrice = SDTypeParseUtil.getDoubleFromString(mTotalPrice, 0);
		// 用户拥有金额
		mUserHaveMoney = actModel.getMoney();
		mTvCbalance.setText(actModel.getMoney_format());
		mEtCredit.setAutomaticMoney(mDouTotalPrice, mUserHaveMoney);
		mCbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mEtCredit.setAutomaticMoney(mDouTotalPrice, mUserHaveMoney);
					mEtCredit.setEnabled(true);

				} else {
					mEtCredit.setText("0");
					mEtCredit.setEnabled(false);
				}
			}
		});
		// 金额
		if (mUserHaveMoney > 0) {
			mCbBalance.setChecked(true);
		} else {
			mCbBalance.setEnabled(false);
			mEtCredit.setEnabled(false);
		}

		// 支付方式
		mLlPayway.removeAllViews();
		List<PayMentModel> payList = actModel.getPayment_list();
		// An empty list leaves mRadioGroup null, which makes verifyParams skip every
		// payment-method check.
		if (payList.size() > 0) {
			List<PayMentModel> list = actModel.getPayment_list();
			mRadioGroup = new RadioGroup(getActivity());
			for (int i = 0; i < actModel.getPayment_list().size(); i++) {
				RadioButton rb = new RadioButton(getActivity());
				rb.setText(list.get(i).getName());
				rb.setTextColor(getResources().getColor(R.color.text_black));
				rb.setTextSize(mText_Size);
				// The button's view id is the payment id parsed as an int (0 if not numeric), so
				// getCheckedRadioButtonId returns the payment id directly.
				rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(),
						0));
				mRadioGroup.addView(rb);
			}
			mLlPayway.addView(mRadioGroup);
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

		// Rounding must happen before verifyParams reads the field. Its setText also runs the
		// watcher, so mScoreExchangeMoney matches the rounded points.
		refreshScoreEdit();

		if (verifyParams()) {
			InvestorOrderInfo investorOrderInfo = mInvestorListModel
					.getOrder_info();
			PayOrderExtraModel payOrderExtraModel = new PayOrderExtraModel();
			// Marks the order as a continued payment for PayOrderActivity.
			payOrderExtraModel.isContinueCredit = 1;
			payOrderExtraModel.setDeal_name(investorOrderInfo.getDeal_name());
			payOrderExtraModel.setOrder_id(investorOrderInfo.getId());
			payOrderExtraModel.setCredit(mUseMoney);
			payOrderExtraModel.setPay_score(mUseScore);
			// 没有支付方式列表时视为未选择
			payOrderExtraModel.setPayment(mRadioGroup != null ? mRadioGroup
					.getCheckedRadioButtonId() : -1);
			payOrderExtraModel.setPaypassword(mPaypassword);
			payOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
			Intent intent = new Intent(getActivity(), PayOrderActivity.class);
			intent.putExtra("extra_act_payorder_model", payOrderExtraModel);
			startActivity(intent);
			// Result 1 tells the caller a payment was started; finishing means Back does not
			// return to this form.
			getActivity().setResult(1);
			getActivity().finish();
		}
	}

	/**
	 * 将输入的积分校正为兑换单位的整数倍
	 */
	private void refreshScoreEdit() {
		String str_score = mEtScore.getText().toString();
		if (!TextUtils.isEmpty(str_score)) {
			int int_score = Integer.valueOf(str_score);
			if (!TextUtils.isEmpty(str_score)) {
				// Rounds the points down to a multiple of rate/100. For example, a rate of 1000
				// gives a step of 10, so 257 becomes 250. A rate below 100 makes the step 0, and
				// no rounding is done then.
				int s_100 = mScore_trade_number / 100;
				if (s_100 > 0 && int_score % s_100 != 0) {
					int c_int_score = int_score / s_100;
					String str_c_int_score = String.valueOf(c_int_score * s_100);
					mEtScore.setText(str_c_int_score);
					mEtScore.setSelection(str_c_int_score.length());
				}
			}
		}
	}

	/**
	 * 忘记密码
	 */
	private void clickTvForgetPassword() {
		Intent intent = new Intent(getActivity(),
				SecurityInformationActivity.class);
		startActivity(intent);
	}

	/**
	 * 最终校验用户输入参数
	 */
	private boolean verifyParams() {
		// Empty or non-numeric inputs count as 0. Points money is added only when points are
		// entered, so a stale mScoreExchangeMoney left after clearing the field is ignored.
		mUseMoney = SDTypeParseUtil.getDoubleFromString(mEtCredit.getText()
				.toString().trim(), 0);
		mUseScore = SDTypeParseUtil.getIntFromString(mEtScore.getText()
				.toString().trim(), 0);
		double total_useMoney = mUseMoney
				+ (mUseScore > 0 ? mScoreExchangeMoney : 0);

		String str_paypassword = mCetPassword.getText().toString();

		// Example with a total of 100: a credit of 60 plus 20 from points gives 80, which is below
		// 100, so a method must be picked if a list exists. A credit of 100 needs no method, and
		// 120 is rejected as too much.
		if (mUseMoney > 0 || mUseScore > 0) {
			if (total_useMoney > mDouTotalPrice) {
				SDToast.showToast("亲!支付金额超出支持金额!");
				return false;
			}
			if (mRadioGroup != null
					&& mRadioGroup.getCheckedRadioButtonId() == -1
					&& total_useMoney < mDouTotalPrice) {
				SDToast.showToast("亲!请选择支付方式!");
				return false;
			}
		} else {
			// With neither balance nor points in use, the whole amount must go through a payment
			// method, so one must be picked whenever a list was shown.
			if (mRadioGroup != null
					&& mRadioGroup.getCheckedRadioButtonId() == -1) {
				SDToast.showToast("亲!请选择支付方式!");
				return false;
			}
		}

		// The password is checked last, so the amount and method messages appear before it.
		mPaypassword = mCetPassword.getText().toString();
		if (TextUtils.isEmpty(mPaypassword)) {
			SDToast.showToast("亲!请输入支付密码!");
			return false;
		}

		return true;
	}

}
