/*
 * Lets the signed-in user change the login password. Tapping submit runs verifyParams over the
 * three fields and over the password cached in the application's UcCenterActModel. Only when every
 * check passes is the "uc_save_pwd" action sent with the new password and its confirmation. On
 * response code 1 the cached model takes the new password, RESULT_OK is set and the screen closes,
 * so later checks compare against the updated value.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

public class UcSavePwdActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.act_resetPassword_title)
	private SDSimpleTitleView mTitle;

	@ViewInject(R.id.actPassword_edt_oldPassword)
	private ClearEditText mOldPassword;
	@ViewInject(R.id.actPassword_edt_newPassword1)
	private ClearEditText mNewPassword1;
	@ViewInject(R.id.actPassword_edt_newPassword2)
	private ClearEditText mNewPassword2;

	@ViewInject(R.id.actPassword_btn_submit)
	private Button mSubmit;

	/**
	 * Field values are read by verifyParams and then sent by requestUcSavePwd, which runs only
	 * after verifyParams returns true.
	 */
	private String mPwd;
	private String mUserPwd;
	private String mUserPwdConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_uc_save_pwd);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		registeClick();
		initTitle();
	}

	private void registeClick() {
		mSubmit.setOnClickListener(this);
	}

	private void initTitle() {
		mTitle.setTitle("修改登录密码");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View v) {
				// Back returns result code 1, which differs from the RESULT_OK that a successful
				// change returns.
				setResult(1);
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void requestUcSavePwd() {
		RequestModel model = new RequestModel();
		model.putAct("uc_save_pwd");
		model.putUser();
		// The old password is not sent; it was only checked locally in verifyParams.
		model.put("user_pwd", mUserPwd);
		model.put("confirm_user_pwd", mUserPwdConfirm);
		InterfaceServer.getInstance()
				.requestInterface(model, new SDRequestCallBack<BaseModel>() {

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
					public void onFailure(HttpException error, String msg) {
						// On an HTTP failure this calls CommonInterface.requestInterfaceUc_center
						// with null, and the screen stays open.
						CommonInterface.requestInterfaceUc_center(null);
					}

					@Override
					public void onSuccessModel(BaseModel actModel) {
						if (!SDInterfaceUtil.isActModelNull(actModel)) {
							switch (actModel.getResponse_code()) {
							case 1:
								SDToast.showToast("密码修改成功");
								// Storing the new password in the cached model keeps the
								// old-password check in verifyParams correct for the next change.
								UcCenterActModel user = App.getApplication().getUcCenterActModel();
								user.setUser_pwd(mUserPwd);
								App.getApplication().setUcCenterActModel(user);
								setResult(RESULT_OK);
								finish();
								break;

							default:
								break;
							}
						}
					}
				});
	}

	private void clicksubmit() {
		if (verifyParams()) {
			requestUcSavePwd();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actPassword_btn_submit:
			clicksubmit();
			break;

		default:
			break;
		}
	}

	private boolean verifyParams() {
		// Stays false unless every check passes; with no cached user model the method returns
		// false without any message.
		boolean isValid = false;
		UcCenterActModel model = App.getApplication().getUcCenterActModel();
		if (model != null) {

			mPwd = mOldPassword.getText().toString();
			mUserPwd = mNewPassword1.getText().toString();
			mUserPwdConfirm = mNewPassword2.getText().toString();
			// Empty fields are checked in screen order; the first empty one is animated and gets
			// the keyboard, and the later checks are skipped.
			if (TextUtils.isEmpty(mPwd)) {
				SDViewUtil.setViewStartAnimation(this, mOldPassword, null);
				SDUIUtil.showInputMethod(UcSavePwdActivity.this, mOldPassword,
						true);
			} else if (TextUtils.isEmpty(mUserPwd)) {
				SDViewUtil.setViewStartAnimation(this, mNewPassword1, null);
				SDUIUtil.showInputMethod(UcSavePwdActivity.this, mNewPassword1,
						true);
			} else if (TextUtils.isEmpty(mUserPwdConfirm)) {
				SDViewUtil.setViewStartAnimation(this, mNewPassword2, null);
				SDUIUtil.showInputMethod(UcSavePwdActivity.this, mNewPassword2,
						true);
			} else if (mUserPwd.equals(mPwd)) {
				SDToast.showToast("旧密码和新密码输入不能一致");
			} else if (!mUserPwd.equals(mUserPwdConfirm)) {
				SDToast.showToast("两次新密码不一致");
			} else if (!mPwd.equals(model.getUser_pwd())) {
				SDToast.showToast("旧密码输入错误");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}
}
