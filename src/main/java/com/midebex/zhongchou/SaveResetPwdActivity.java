/*
 * Lets the user reset a password by mobile number, verification code and a new password entered
 * twice. The send-code button's listener checks the mobile number and then requests a code. Submit
 * checks all four fields and then sends a reset request. Each check copies the field text into the
 * mStr_* fields, and the request that follows reads those copies, so every request must come after
 * its check. Both requests show a loading dialog while they run and act only when the response
 * code is 1.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSendValidateButton;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

public class SaveResetPwdActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.act_save_reset_pwd_SDtitle)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(R.id.act_save_reset_pwd_et_mobile)
	private ClearEditText mEt_mobile = null;// 手机号
	@ViewInject(R.id.act_save_reset_pwd_et_mobile_code)
	private ClearEditText mEt_mobile_code = null;// 手机验证码
	@ViewInject(R.id.act_save_reset_pwd_et_user_pwd)
	private ClearEditText mEt_user_pwd = null;// 新密码
	@ViewInject(R.id.act_save_reset_pwd_btn_send_mobile_code)
	private SDSendValidateButton mBtn_send_mobile_code = null;// 发送验证码按钮
	@ViewInject(R.id.act_save_reset_pwd_et_user_pwd_confirm)
	private ClearEditText mEt_user_pwd_confirm = null;// 新密码确认
	@ViewInject(R.id.act_save_reset_pwd_btn_submit)
	private Button mBtn_submit = null;// 发送重置
	
	/**
	 * Snapshots of the input fields, filled by the two validation methods and read when the
	 * request model is built; they can be stale until a validation runs again.
	 */
	private String mStr_mobile = null;
	private String mStr_user_pwd = null;
	private String mStr_user_pwd_confirm = null;
	private String mStr_mobile_code = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_save_reset_pwd);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		registerOnclick();
		initTitle();
		initSendValidateCodeButton();
	}
	
	private void registerOnclick()
	{
		mBtn_submit.setOnClickListener(this);
	}
	
	private void initTitle()
	{
		mTitle.setTitle(R.string.act_sace_reset_pwd_title);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	/**
	 * The button only reports the click through onClickSendValidateButton; onTick is left empty,
	 * so the screen does nothing on each tick.
	 */
	private void initSendValidateCodeButton()
	{
		mBtn_send_mobile_code.setmListener(new SDSendValidateButton.SDSendValidateButtonListener()
		{
			
			@Override
			public void onTick()
			{
			}
			
			@Override
			public void onClickSendValidateButton()
			{
				requestValidateCode();
			}
		});
	}
	
	/**
	 * Sends the code request only when the mobile number passes; that check also stores
	 * mStr_mobile, which the request body reads.
	 */
	protected void requestValidateCode()
	{
		if (validateSendValidateCodeParams())
		{
			requestSend_reset_pwd_codeInterface();
		}
	}
	
	/**
	 * 验证获取验证码的参数填写是否正确
	 */
	private boolean validateSendValidateCodeParams()
	{
		boolean isValid = false;
		mStr_mobile = mEt_mobile.getText().toString();
		if (TextUtils.isEmpty(mStr_mobile))
		{
			SDToast.showToast(getResources().getString(R.string.mobile_null));
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}else if (mStr_mobile.length() != 11)
		{
			SDToast.showToast(getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}else 
		{
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * validateParams refreshes all four strings just before they go into the request, so the
	 * values sent match what the fields show at submit time.
	 */
	private void requestSave_reset_pwdInterface()
	{
		if (validateParams())
		{
			RequestModel model = new RequestModel();
			model.putAct("save_reset_pwd");
			model.put("mobile", mStr_mobile);
			model.put("mobile_code", mStr_mobile_code);
			model.put("user_pwd", mStr_user_pwd);
			model.put("user_pwd_confirm",mStr_user_pwd_confirm);
			SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
			{
				private Dialog loadingDialog;
				
				@Override
				public void onStart()
				{
					// The dialog is kept in the callback so onFinish can close it; the null check
					// there covers a finish without a start.
					loadingDialog = SDDialogUtil.showLoading("");
				}
				
				@Override
				public void onSuccessModel(BaseModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						switch (actModel.getResponse_code())
						{
							// Code 1 closes the screen; any other code keeps it open with the
							// entered values, and no message is shown here.
							case 1:
								finish();
								break;

							default:
								break;
						}
					}
				}
				
				@Override
				public void onFinish()
				{
					if (loadingDialog != null)
					{
						loadingDialog.dismiss();
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, handler);
		}
	}
	
	/**
	 * Called only after validateSendValidateCodeParams succeeds, which is what sets mStr_mobile.
	 */
	private void requestSend_reset_pwd_codeInterface()
	{
		RequestModel model = new RequestModel();
		model.putAct("send_reset_pwd_code");
		model.put("mobile", mStr_mobile);
		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
		{
			private Dialog loadingDialog;
			
			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				// startTickWork runs only on response code 1, so a failed or empty response leaves
				// the send button as it was.
				if (!SDInterfaceUtil.isActModelNull(actModel)  && actModel.getResponse_code() == 1)
				{
					mBtn_send_mobile_code.startTickWork();
				}
			}
			
			@Override
			public void onStart()
			{
				loadingDialog = SDDialogUtil.showLoading("");
			}
			
			@Override
			public void onFinish()
			{
				if (loadingDialog != null)
				{
					loadingDialog.dismiss();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.act_save_reset_pwd_btn_submit://重置密码
			requestSave_reset_pwdInterface();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which animates that field and opens the
	 * keyboard on it. Empty fields pass a null message; the length and mismatch cases pass text.
	 */
	private boolean validateParams()
	{
		boolean isValid = false;
		mStr_mobile = mEt_mobile.getText().toString();
		mStr_mobile_code = mEt_mobile_code.getText().toString();
		mStr_user_pwd = mEt_user_pwd.getText().toString();
		mStr_user_pwd_confirm = mEt_user_pwd_confirm.getText().toString();
		
		if (TextUtils.isEmpty(mStr_mobile))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_mobile, null);
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}else if (mStr_mobile.length() != 11)
		{
			SDViewUtil.setViewStartAnimation(this, mEt_mobile, getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}else if (TextUtils.isEmpty(mStr_mobile_code))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_mobile_code, null);
			SDUIUtil.showInputMethod(this, mEt_mobile_code, true);
		}else if (TextUtils.isEmpty(mStr_user_pwd))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd, null);
			SDUIUtil.showInputMethod(this, mEt_user_pwd, true);
		}else if (TextUtils.isEmpty(mStr_user_pwd_confirm))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd_confirm, null);
			SDUIUtil.showInputMethod(this, mEt_user_pwd_confirm, true);
		}else if (! mStr_user_pwd.equals(mStr_user_pwd_confirm)) 
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd_confirm, "两次输入密码不一致");
			// On a mismatch the confirm field is animated, but the keyboard opens on the first
			// password field.
			SDUIUtil.showInputMethod(this, mEt_user_pwd, true);
		}else 
		{
			isValid = true;
		}
		return isValid;
	}
}
