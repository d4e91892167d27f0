/*
 * Screen for binding a mobile number. Pressing send validates the trimmed number as non-empty and
 * 11 characters long. A logged-out user is sent to LoginActivity; otherwise verify_phone is
 * requested with a loading dialog, and the countdown starts when response_code is 1. Pressing bind
 * checks the number and a non-empty code, then sends verify_code. A response_code of 1 returns
 * RESULT_OK and closes the screen. Unlike the email screen, success checks here look only at
 * response_code.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSendValidateButton;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.act_bind_phone_title)
	private SDSimpleTitleView mTitle = null;
	/** 手机号码 */
	@ViewInject(R.id.act_bind_phone_et_mobile)
	private ClearEditText mEtMobile = null;
	/** 手机验证码 */
	@ViewInject(R.id.act_bind_phone_et_mobile_code)
	private ClearEditText mEtMobileCode = null;
	/** 发送验证码 */
	@ViewInject(R.id.act_bind_phone_btn_send_mobile_code)
	private SDSendValidateButton mBtnSendMobileCode = null;
	/** 绑定 */
	@ViewInject(R.id.act_bind_phone_btn_bind)
	private Button mBtnBind = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bind_phone);

		ViewUtils.inject(this);

		init();
	}

	private void init() {
		initTitle();
		registeClick();
		initSendValidateButton();
	}

	private void initTitle() {
		mTitle.setTitle("绑定手机号码");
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

	private void initSendValidateButton() {
		mBtnSendMobileCode.setmListener(new SDSendValidateButton.SDSendValidateButtonListener() {

			@Override
			public void onTick() {
			}

			@Override
			public void onClickSendValidateButton() {
				// Validation happens inside requestValidateCode rather than in this listener.
				requestValidateCode();
			}
		});
	}

	/**
	 * 申请手机验证码
	 */
	protected void requestValidateCode() {
		if (validateSendValidateCodeParams()) {
			requestSend_register_codeInterface();
		}
	}

	/**
	 * 请求验证码接口
	 */
	private void requestSend_register_codeInterface() {
		// A logged-out user is sent to LoginActivity, no code is requested and the countdown does
		// not start.
		if (!App.getApplication().isLoginState()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			RequestModel model = new RequestModel();
			model.putAct("verify_phone");
			model.putUser();
			model.put("mobile", mEtMobile.getText().toString().trim());

			SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {

				private Dialog loadingView;

				@Override
				public void onStart() {
					loadingView = SDDialogUtil.showLoading("");
				}

				@Override
				public void onFinish() {
					if (loadingView != null) {
						loadingView.dismiss();
					}
				}

				@Override
				public void onSuccessModel(BaseModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						// Only response_code is checked here; status is not consulted.
						switch (actModel.getResponse_code()) {
						case 1:// 发送短信成功
							mBtnSendMobileCode.startTickWork();
							break;
						default:
							break;
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, handler);
		}
	}

	/**
	 * 验证发送验证码参数是否合法
	 * 
	 * @return
	 */
	private boolean validateSendValidateCodeParams() {
		// Example: " 12345678901 " trims to 11 characters and passes. "1234567890" has 10, so the
		// field is cleared and its hint is replaced with the length error before the shake and the
		// keyboard are shown.
		String mobile = mEtMobile.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			mEtMobile.setHintTextColor(Color.RED);
			mEtMobile.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake_x));
			SDUIUtil.showInputMethod(this, mEtMobile, true);
		} else if (mobile.length() != 11) {
			mEtMobile.setText("");
			mEtMobile.setHintTextColor(Color.RED);
			mEtMobile.setHint(getResources().getString(
					R.string.mobile_lenth_error));
			mEtMobile.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake_x));
			SDUIUtil.showInputMethod(this, mEtMobile, true);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 绑定手机号码参数校验
	 */
	private boolean validateBindPhoneParams() {
		// Repeats the mobile checks from the send step, then requires a non-empty trimmed code.
		// Feedback goes through SDViewUtil.setViewStartAnimation with the field and either null or
		// the length-error text.
		String mobile = mEtMobile.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			SDViewUtil.setViewStartAnimation(this, mEtMobile, null);
			SDUIUtil.showInputMethod(this, mEtMobile, true);
		} else if (mobile.length() != 11) {
			SDViewUtil.setViewStartAnimation(this, mEtMobile,
					getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mEtMobile, true);
		} else if (TextUtils.isEmpty(mEtMobileCode.getText().toString().trim())) {
			SDViewUtil.setViewStartAnimation(this, mEtMobileCode, null);
			SDUIUtil.showInputMethod(this, mEtMobileCode, true);
		} else {
			return true;
		}
		return false;
	}

	/*
	 * ----------------------------按钮绑定---------------------------------
	 */

	private void registeClick() {
		mBtnBind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_bind_phone_btn_bind:
			clickBindPhone();
			break;

		default:
			break;
		}
	}

	private void clickBindPhone() {
		if (validateBindPhoneParams()) {
			bindPhoneInterface();
		}
	}

	/**
	 * 绑定手机号码
	 */
	private void bindPhoneInterface() {
		// Unlike the code request, this path neither checks login state nor shows a loading
		// dialog.
		RequestModel model = new RequestModel();
		model.putAct("verify_code");
		model.putUser();
		model.put("mobile", mEtMobile.getText().toString().trim());
		model.put("mobile_code", mEtMobileCode.getText().toString().trim());

		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {

			@Override
			public void onSuccessModel(BaseModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					// A response_code of 1 is the only success case: RESULT_OK goes back to the
					// caller before the screen closes. Other codes leave the screen open.
					case 1:// 验证成功
						setResult(RESULT_OK);
						finish();
						break;
					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
}
