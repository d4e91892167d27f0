/*
 * Shows the payment page for a project's deposit and submits it either through a third-party
 * custodian or from the user's account balance. Startup reads the project id, hides both payment
 * panels, shows the cached balance and asks the server ("mortgate_pay") for the amount, the mode
 * and the custodian list. A response with code 1 goes to bindRequestDate, which fills mIsViewTg,
 * mMoney and mThirdRadioGroup; the submit path later reads these fields together with the
 * password. Until such a response arrives, mIsViewTg stays 0 and mMoney 0.0, so a submit in that
 * window takes the balance path with money 0.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Mortgate_payActPayment_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.Mortgate_payActModel;
import com.midebex.zhongchou.model.act.TgMortgatePayModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

/**
 * 
 * 缴纳诚意金
 * 
 */
public class MortgatePayActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.act_mortgate_pay_sd_title)
	private SDSimpleTitleView mSdTitle;

	// 第三方托管容器
	@ViewInject(R.id.ll_trustee)
	private LinearLayout mLlTrustee;
	// 第三方托管RadioGroup容器
	@ViewInject(R.id.ll_trustee_radio)
	private LinearLayout mLlTrusteeRadio;

	// 个人账户
	@ViewInject(R.id.ll_account)
	private LinearLayout mLlAccount;
	/** 个人账户中的用户余额 */
	@ViewInject(R.id.tv_account)
	private TextView mTvAccount;
	/** 个人账户中充值按钮 */
	@ViewInject(R.id.tv_recharge)
	private TextView mTvRecharge;
	// 资金密码
	@ViewInject(R.id.cet_password)
	private ClearEditText mCetPassword;
	// 忘记交易密码
	@ViewInject(R.id.tv_forget_password)
	private TextView mTvForgetPassword;

	// 立即支付按钮
	@ViewInject(R.id.act_mortgate_pay_btn_submit)
	private Button mBtnSubmit;

	// 金额提示
	@ViewInject(R.id.act_mortgate_pay_tv_money)
	private TextView mTvMoney;
	// 具体提示
	@ViewInject(R.id.act_mortgate_pay_tv_content)
	private TextView mTvContent;

	/** 第三方RadioGroup */
	private RadioGroup mThirdRadioGroup;
	/** 本项目ID */
	private String mDealID;
	/** 是否托管户 */
	private int mIsViewTg;
	/** 诚意金金额 */
	private double mMoney;
	/** 资金密码 */
	private String mPaypassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mortgate_pay);
		// Injection has to follow setContentView, because it looks views up by id in the inflated
		// layout; init comes after it because every init step touches the injected views.
		ViewUtils.inject(this);
		init();
	}

	/***
	 * 初始化方法
	 */
	private void init() {
		initIntent();
		registeClick();
		initTitle();
		initUserMoney();
		// The request goes last, after the panels are hidden and the listeners are set, so the
		// response callback finds the views ready to switch.
		requestMortgatePayDate();
	}

	/***
	 * 接收数据
	 */
	private void initIntent() {
		mDealID = getIntent().getStringExtra("extra_id");
	}

	/**
	 * 注册按钮点击事件
	 */
	private void registeClick() {
		// 隐藏托管和个人账号
		mLlTrustee.setVisibility(View.GONE);
		// Neither panel shows until bindRequestDate picks one from the server's is_view_tg flag.
		mLlAccount.setVisibility(View.GONE);

		mBtnSubmit.setOnClickListener(this);
		mTvRecharge.setOnClickListener(this);
		mTvForgetPassword.setOnClickListener(this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mSdTitle.setTitle("缴纳诚意金");
		mSdTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});

		// Refresh sends the same page request again; bindRequestDate clears the custodian
		// container first, so repeated refreshes never stack radio groups.
		mSdTitle.setRightText("刷新", null);
		mSdTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {
			@Override
			public void onRightBtnClick(View button) {
				requestMortgatePayDate();
			}
		});

		mSdTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	/***
	 * 设置个人账户的用户余额
	 */
	private void initUserMoney() {
		// The balance comes from the user model cached in App; if it is null, the label keeps its
		// layout text. The EVENT_REFRESH_USER_SUCCESS handler calls this again when the user data
		// reloads.
		UcCenterActModel user = App.getApplication().getUcCenterActModel();
		if (user != null) {
			SDViewBinder.setViewText(mTvAccount, user.getMoney_format());
		}
	}

	/**
	 * 网络加载用户部分缴纳诚意金页面的数据
	 */
	private void requestMortgatePayDate() {
		RequestModel model = new RequestModel();
		model.putAct("mortgate_pay");
		model.putUser();
		model.put("deal_id", mDealID);
		// The loading dialog opens in onStart and closes in onFinish. Only response code 1 binds
		// data; a null model or any other code leaves the page as it was.
		SDRequestCallBack<Mortgate_payActModel> callback = new SDRequestCallBack<Mortgate_payActModel>() {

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
			public void onSuccessModel(Mortgate_payActModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				switch (actModel.getResponse_code()) {
				case 1:
					bindRequestDate(actModel);
					break;

				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * 绑定网络请求数据和默认第一个RadioButton选中状态
	 * 
	 * @param actModel
	 *            网络请求结果
	 */
	private void bindRequestDate(Mortgate_payActModel actModel) {
		// These two fields set how clickBtn_submit and the pay requests behave. Concatenating the
		// double gives text like "100.0" for a value of 100.
		mIsViewTg = actModel.getIs_view_tg();
		mMoney = actModel.getMoney();
		mTvMoney.setText(mMoney + "");
		mTvContent.setText("温馨提示：缴纳询价认筹诚意金" + mMoney + "元后，您可以获得每个项目"
				+ actModel.getEnquier_num()
				+ "次询价的机会，只要你不反悔，取得的项目认筹询价资格永远有效"
				+ "：您永远拥有对每个项目两次的询价机会！");

		// 0为忽略第三方；1为跳转第三方。
		if (actModel.getIs_view_tg() == 1) {
			// Any is_view_tg other than 1 counts as the balance mode, the same test
			// clickBtn_submit uses.
			mLlAccount.setVisibility(View.GONE);
			mLlTrustee.setVisibility(View.VISIBLE);
		} else {
			mLlAccount.setVisibility(View.VISIBLE);
			mLlTrustee.setVisibility(View.GONE);
		}

		// The container is emptied on every bind, so a null or empty payment list leaves no
		// custodian choices on screen.
		mLlTrusteeRadio.removeAllViews();
		if (actModel.getPayment_list() == null
				|| actModel.getPayment_list().size() <= 0) {
			return;
		}
		List<Mortgate_payActPayment_listModel> list = actModel
				.getPayment_list();
		// 动态生成RadioButton
		mThirdRadioGroup = new RadioGroup(this);
		RadioButton rb = null;
		for (int i = 0; i < list.size(); i++) {
			rb = new RadioButton(this);
			rb.setText(list.get(i).getName());
			rb.setTextColor(Color.parseColor("#000000"));
			// Each button id is the custodian id parsed as an int, falling back to 0 if it doesn't
			// parse. For example id "5" gives button 5, which is later sent as "payment".
			rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(), 0));
			mThirdRadioGroup.addView(rb);
			if (i == 0) {
				// Checking the first button preselects a custodian, so a non-empty list always has
				// a payment id to send.
				rb.setChecked(true);
			}
		}

		mLlTrusteeRadio.addView(mThirdRadioGroup);
	}

	/**
	 * 事件回调方法
	 */
	@Override
	public void onEventMainThread(SDBaseEvent event) {
		super.onEventMainThread(event);
		// The integer tag is mapped back to its enum so only the user-refresh event is handled
		// here; the superclass handles the event first.
		switch (EnumEventTag.valueOf(event.getEventTagInt())) {
		case EVENT_REFRESH_USER_SUCCESS:
			// 若账户钱发生变化,设置个人账户的用户余额
			initUserMoney();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three views registered in registeClick send clicks here.
		switch (v.getId()) {
		case R.id.tv_recharge:
			clickTvRecharge();
			break;
		case R.id.tv_forget_password:
			clickTvForgetPassword();
			break;
		case R.id.act_mortgate_pay_btn_submit:
			clickBtn_submit();
			break;

		default:
			break;
		}
	}

	/**
	 * 点击忘记交易密码
	 */
	private void clickTvForgetPassword() {
		Intent intent = new Intent(this, SecurityInformationActivity.class);
		startActivity(intent);
	}

	/***
	 * 点击充值
	 */
	private void clickTvRecharge() {
		Intent intent = new Intent(MortgatePayActivity.this,
				UcInchargeActivity.class);
		startActivity(intent);
	}

	/***
	 * 点击提交按钮
	 */
	private void clickBtn_submit() {
		if (verifyRequestParams()) {
			// The mode from the last successful load decides the endpoint; both endpoints send the
			// same deal id, amount and password.
			if (mIsViewTg == 1) {
				requestTgMortgatePay();
			} else {
				requestYeMortgagePay();
			}
		}
	}

	/**
	 * 检测资金密码是否为空
	 * 
	 * @return
	 */
	private boolean verifyRequestParams() {
		// TextUtils.isEmpty only checks for null or zero length, so a password of spaces passes
		// this check.
		mPaypassword = mCetPassword.getText().toString();
		if (TextUtils.isEmpty(mPaypassword)) {
			SDToast.showToast("亲!请输入密码!");
			return false;
		}

		return true;
	}

	/**
	 * 通过第三方托管缴纳诚意金，成功后跳转到第三方页面
	 */
	private void requestTgMortgatePay() {
		RequestModel model = new RequestModel();
		model.putAct("tg_mortgate_pay");
		model.putUser();
		model.put("deal_id", mDealID);
		model.put("money", mMoney);
		model.put("paypassword", mPaypassword);
		// If no radio group was ever built, -1 is sent as the payment id.
		model.put("payment", mThirdRadioGroup != null ? mThirdRadioGroup.getCheckedRadioButtonId() : -1);
		SDRequestCallBack<TgMortgatePayModel> callback = new SDRequestCallBack<TgMortgatePayModel>() {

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
			public void onSuccessModel(TgMortgatePayModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}

				switch (actModel.getResponse_code()) {
				case 1:
					// The page opens the custodian URL in a web view and closes itself only when
					// dp_url is non-empty; with an empty URL it stays open and gives no feedback.
					String dp_url = actModel.getDp_url();
					if (!TextUtils.isEmpty(dp_url)) {
						// 跳转到第三方充值
						Intent intent = new Intent(MortgatePayActivity.this,
								ProjectDetailWebviewActivity.class);
						intent.putExtra("extra_url", dp_url);
						intent.putExtra("extra_title", "第三方充值");
						startActivity(intent);
						finish();
					}
					break;

				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * 使用账户余额缴纳诚意金
	 */
	private void requestYeMortgagePay() {
		RequestModel model = new RequestModel();
		model.putAct("ye_mortgage_pay");
		model.putUser();
		model.put("deal_id", mDealID);
		model.put("money", mMoney);
		model.put("paypassword", mPaypassword);
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {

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
			public void onSuccessModel(BaseModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}

				switch (actModel.getResponse_code()) {
				case 1:
					// A balance payment that returns code 1 just closes the page; other codes keep
					// it open with the password still entered.
					finish();
					break;

				default:
					break;
				}

			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}
}
