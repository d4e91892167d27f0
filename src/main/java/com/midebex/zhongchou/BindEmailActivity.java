/*
 * Screen for binding a new email address to the current user. The send-code button checks that an
 * email was entered, then requests uc_settings/email_code and starts its countdown only when the
 * reply has response_code 1 and status 1. Submit checks that both fields are filled, then requests
 * uc_settings/email_binding. On the same success pair it refreshes the user-center data, returns
 * RESULT_OK and closes. Both requests are skipped when the user-center model captured at
 * construction is null, and both read the email and code fields that the validation methods store.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSendValidateButton;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(R.id.et_email)
	private ClearEditText mEtEmail = null;
	@ViewInject(R.id.et_email_code)
	private ClearEditText mEtEmailCode = null;
	@ViewInject(R.id.btn_send_email_code)
	private SDSendValidateButton mSDSendValidateButton = null;
	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit = null;

	/**
	 * Read once when the activity object is constructed, so later changes to the application's
	 * model reference are not seen here.
	 */
	private UcCenterActModel mUcCenterActModel = App.getApplication()
			.getUcCenterActModel();

	/** 新邮箱 */
	private String mStrNewEmail;
	/** 验证码 */
	private String mStrEmailCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bind_email);

		// Injection looks up the annotated views in the content set just above. It must come after
		// setContentView and before init, which uses those fields.
		ViewUtils.inject(this);

		init();
	}

	private void init() {
		initTitle();
		initSendValidateButton();
		register();
	}

	private void register() {
		mBtnSubmit.setOnClickListener(this);
	}

	private void initSendValidateButton() {
		mSDSendValidateButton
				.setmListener(new SDSendValidateButton.SDSendValidateButtonListener() {

					@Override
					public void onTick() {
					}

					@Override
					public void onClickSendValidateButton() {
						// The countdown is not started by the click itself; it waits for a
						// successful server reply.
						if (verifyEmailCodeAct_2Params()) {
							requestEmailCodeAct_2();
						}
					}
				});
	}

	/** 校验新邮箱是否已填写 */
	private boolean verifyEmailCodeAct_2Params() {
		// Stores the raw text that requestEmailCodeAct_2 sends. Only emptiness is checked, so
		// input made only of spaces passes.
		mStrNewEmail = mEtEmail.getText().toString();
		if (TextUtils.isEmpty(mStrNewEmail)) {
			SDToast.showToast("亲!请填写新邮箱!");
			return false;
		}
		return true;
	}

	private void initTitle() {
		mTitle.setTitle("绑定邮箱");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View view) {
				finish();
			}
		});
		mTitle.setLeftButton(
				getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	/**
	 * 发送邮箱验证码
	 */
	private void requestEmailCodeAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			// putUser adds the user fields, and the new email goes under the key code_email.
			model.putActAndAct_2("uc_settings", "email_code");
			model.putUser();
			model.put("code_email", mStrNewEmail);
			SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {
				private Dialog dialog;

				@Override
				public void onStart() {
					// The loading dialog shown here is dismissed in onFinish; the null check
					// covers a finish with no dialog.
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
						// Both response_code and status must equal 1 for the countdown to start.
						// Any other reply leaves the button idle with no message from this code.
						if (actModel.getResponse_code() == 1) {
							switch (actModel.getStatus()) {
							case 1:// 发送成功
								mSDSendValidateButton.startTickWork();
								break;
							default:
								break;
							}
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, handler);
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
			requestEmailBindingAct_2();
		}
	}

	private boolean verifyReqeustParams() {
		// Both fields are read again here, so any edit made after the code was sent is what gets
		// submitted.
		mStrNewEmail = mEtEmail.getText().toString();
		mStrEmailCode = mEtEmailCode.getText().toString();
		if (TextUtils.isEmpty(mStrNewEmail)) {
			SDToast.showToast("亲!请写新邮箱!");
			return false;
		} else if (TextUtils.isEmpty(mStrEmailCode)) {
			SDToast.showToast("亲!请写验证码!");
			return false;
		}
		return true;
	}

	/**
	 * 绑定邮箱
	 */
	private void requestEmailBindingAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			model.putUser();

			model.putActAndAct_2("uc_settings", "email_binding");
			model.put("new_email", mStrNewEmail);
			model.put("verify_coder", mStrEmailCode);

			SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {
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
							case 1:// 绑定成功
								// On success the user-center data is requested again with a null
								// callback. RESULT_OK then tells the caller the binding succeeded
								// before the screen closes.
								CommonInterface.requestInterfaceUc_center(null);
								setResult(RESULT_OK);
								finish();
								break;
							default:
								break;
							}
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, handler);
		}
	}
}
