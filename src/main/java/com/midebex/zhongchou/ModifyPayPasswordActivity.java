/*
 * Sets a new pay password or changes the existing one, confirmed by an SMS code sent to the
 * account's mobile number, which is shown on screen. init wires the submit click, reads the
 * UcSettingsActModel from "extra_model" (used here only to pick the title through is_paypassword),
 * fills in the mobile number and hooks the send-code button. The send-code request posts
 * uc_settings/mobile_code and starts the countdown on status 1. Submit checks that three fields
 * are non-empty, then posts uc_settings/paypassword_binding; on status 1 the screen returns
 * RESULT_OK and closes.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSendValidateButton;
import com.midebex.zhongchou.customview.SDSendValidateButton.SDSendValidateButtonListener;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.model.act.UcSettingsActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

public class ModifyPayPasswordActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Taken from the application once; when it is null, the number is not displayed and both
	 * requests are skipped.
	 */
	private UcCenterActModel mUcCenterActModel = App.getApplication().getUcCenterActModel();

	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.tv_mobile)
	private TextView mTvMobile;
	@ViewInject(R.id.et_paypassword)
	private ClearEditText mEtPayPassword;
	@ViewInject(R.id.et_paypassword_confirm)
	private ClearEditText mEtPaypasswordConfirm;
	@ViewInject(R.id.et_mobile_code)
	private ClearEditText mEtMobileCode;
	@ViewInject(R.id.btn_send_email_code)
	private SDSendValidateButton mSDSendValidateButton;
	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;

	private String mPayPassword;
	private String mConfirmPypassword;
	private String mStrMobileCode;

	private UcSettingsActModel extraModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_paypassword);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		register();
		initIntent();
		initTitle();
		addInfo();
		// The listener only fires on later taps, so registering it last does not affect the title
		// or the number display.
		initSendValidateButton();
	}

	private void register() {
		mBtnSubmit.setOnClickListener(this);
	}

	private void initIntent() {
		extraModel = (UcSettingsActModel) getIntent().getExtras().getSerializable("extra_model");
	}

	private void initSendValidateButton() {
		mSDSendValidateButton.setmListener(new SDSendValidateButtonListener() {

			@Override
			public void onTick() {
			}

			@Override
			public void onClickSendValidateButton() {
				requestEmailCodeAct_2();
			}
		});
	}

	/**
	 * The number is only displayed; it is not sent with the code request.
	 */
	private void addInfo() {
		if (mUcCenterActModel != null) {
			SDViewBinder.setViewText(mTvMobile,
					mUcCenterActModel.getMobile());
		}
	}

	private void initTitle() {
		if (extraModel != null) {
			if (extraModel.getIs_paypassword() == 1) {
				mTitle.setTitle("修改支付密码");
			} else {
				mTitle.setTitle("设置支付密码");
			}
		}
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	/**
	 * Sends no number parameter, only what putUser adds and the act pair, so the target number is
	 * whatever the server has stored for this user.
	 */
	private void requestEmailCodeAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			model.putUser();
			model.putActAndAct_2("uc_settings", "mobile_code");

			SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {

				// Keeps the loading dialog from onStart so that onFinish, which runs after the
				// request ends, dismisses it.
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
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						if (actModel.getResponse_code() == 1) {
							// A response counts as sent only when it is non-null, response_code is
							// 1 and status is 1; only then does the countdown start.
							switch (actModel.getStatus()) {
							case 1:
								mSDSendValidateButton.startTickWork();
								break;

							default:
								break;
							}
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			clickBtnSubmit();
			break;

		default:
			break;
		}
	}

	private void clickBtnSubmit() {
		if (verifyReqeustParams()) {
			requestPayPasswordBindingAct_2();
		}

	}

	/**
	 * Reads all three fields into the member strings used by the submit request, then stops at the
	 * first empty one in the order password, confirmation, code, with a toast. Only emptiness is
	 * checked here.
	 */
	private boolean verifyReqeustParams() {
		boolean isCanQuest = true;
		mPayPassword = mEtPayPassword.getText().toString();
		mConfirmPypassword = mEtPaypasswordConfirm.getText().toString();
		mStrMobileCode = mEtMobileCode.getText().toString();
		if (TextUtils.isEmpty(mPayPassword)) {
			isCanQuest = false;
			SDToast.showToast("亲!请写支付密码!");
			return isCanQuest;
		}
		if (TextUtils.isEmpty(mConfirmPypassword)) {
			isCanQuest = false;
			SDToast.showToast("亲!请确认支付密码!");
			return isCanQuest;
		}
		if (TextUtils.isEmpty(mStrMobileCode)) {
			isCanQuest = false;
			SDToast.showToast("亲!请写验证码!");
			return isCanQuest;
		}

		return isCanQuest;
	}

	private void requestPayPasswordBindingAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			model.putUser();
			model.putActAndAct_2("uc_settings", "paypassword_binding");
			// Both entries are sent as typed under paypassword and confirm_pypassword, together
			// with the code as verify_coder.
			model.put("verify_coder", mStrMobileCode);
			model.put("paypassword", mPayPassword);
			model.put("confirm_pypassword", mConfirmPypassword);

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
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						if (actModel.getResponse_code() == 1) {
							switch (actModel.getStatus()) {
							case 1:
								// RESULT_OK before finish tells the calling screen that the pay
								// password was stored; other statuses keep the form open for
								// another try.
								setResult(Activity.RESULT_OK);
								finish();
								break;

							default:
								break;
							}
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
}
