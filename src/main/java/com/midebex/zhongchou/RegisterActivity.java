/*
 * Runs the registration screen, which collects a user name, password, confirmation and invite
 * code, plus an email, email code, mobile number or SMS code depending on a verification mode. The
 * static USER_VERIFY holds that mode, read from SysConfig during init, and three places use it:
 * initViewConfig hides input areas, validateRegisteParams picks the fields it requires, and
 * requetRegisterInterface picks the fields it sends. Each send-code button checks its own field
 * and posts "send_register_code", starting its countdown only when the server returns response
 * code 1. A successful "register" response goes to dealLoginSuccess, which saves the returned user
 * as logged in, posts a login event and finishes with ACT_REGISTER_RESULT_CODE.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSendValidateButton;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDValidateUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

import de.greenrobot.event.EventBus;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Result code set just before finishing after a successful registration, which also logs the
	 * user in.
	 */
	public static final int ACT_REGISTER_RESULT_CODE = 1;
	
	@ViewInject(R.id.act_register_title)
	private SDSimpleTitleView mTitle;
	
	@ViewInject(R.id.act_register_et_username)
	private ClearEditText mEt_username;
	@ViewInject(R.id.act_register_et_user_pwd)
	private ClearEditText mEt_user_pwd;
	@ViewInject(R.id.act_register_et_user_pwd_confirm)
	private ClearEditText mEt_user_pwd_confirm;
	@ViewInject(R.id.ll_mobileArea)
	private LinearLayout mLLMobileArea;
	@ViewInject(R.id.act_register_et_mobile)
	private ClearEditText mEt_mobile;
	@ViewInject(R.id.act_register_et_mobile_code)
	private ClearEditText mEt_mobile_code;
	@ViewInject(R.id.ll_emailArea)
	private LinearLayout mLLEmailArea;
	@ViewInject(R.id.et_email)
	private ClearEditText mEtEmail;
	@ViewInject(R.id.ll_emailCodeArea)
	private LinearLayout mLLEmailCodeArea;
	@ViewInject(R.id.et_emailCode)
	private ClearEditText mEtEmailCode;
	@ViewInject(R.id.et_invitecode)
	private ClearEditText mEtInvitecode;
	
	@ViewInject(R.id.act_register_btn_register)
	private Button mBtn_register;
	@ViewInject(R.id.act_register_btn_send_mobile_code)
	private SDSendValidateButton mBtn_send_mobile_code;
	@ViewInject(R.id.btn_sendEmailCode)
	private SDSendValidateButton mBtnSendEmailCode;
	
	/**
	 * Field text cached by the validators and then read by the request builders, so each request
	 * must be built right after its validator has run.
	 */
	private String mStr_mobile;
	private String mStr_invitecode;
	private String mStr_user_name;
	private String mStr_user_pwd;
	private String mStr_user_pwd_confirm;
	private String mStr_mobile_code;
	private String mEmailCode;
	private String mEmail;
	
	/**
	 * Static, so the value outlives this activity and defaults to 0. When no init model is stored,
	 * the previous value stays. Modes 0 to 4 are handled; any other value hides no area and adds
	 * no checks.
	 */
	private static int USER_VERIFY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register);
		// Injection must follow setContentView and come before init, because every init step
		// dereferences the injected views.
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		registerOnclick();
		// Must run before initViewConfig, which switches on USER_VERIFY.
		initUserVerify();
		initTitle();
		initViewConfig();
		initSendMobileValidateButton();
		initSendEmailValidateButton();
	}
	
	private void registerOnclick()
	{
		// Only the register button uses this listener; the two send-code buttons report clicks
		// through SDSendValidateButtonListener.
		mBtn_register.setOnClickListener(this);
	}
	
	private void initUserVerify()
	{
		// USER_VERIFY changes only once an init model has been stored; otherwise the last or
		// default mode is kept.
		if (InitActModelDao.queryModel() != null)
		{
			USER_VERIFY = SysConfig.getInstance().getUSER_VERIFY();
		}
	}
	
	private void initTitle()
	{
		mTitle.setTitle(R.string.act_register_titile);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),R.drawable.ic_header_left, null);
	}
	
	private void initViewConfig()
	{
		// Modes 0 and 3 leave only the email field, mode 1 shows email and email code, mode 2
		// hides the email area to show mobile and SMS code, and mode 4 or any other value hides
		// nothing. validateRegisteParams mirrors this mapping.
		switch (USER_VERIFY)
		{
		case 0:
			mLLMobileArea.setVisibility(View.GONE);
			mLLEmailCodeArea.setVisibility(View.GONE);
			break;
		case 1:
			mLLMobileArea.setVisibility(View.GONE);
			break;
		case 2:
			mLLEmailArea.setVisibility(View.GONE);
			break;
		case 3:
			mLLMobileArea.setVisibility(View.GONE);
			mLLEmailCodeArea.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private void initSendMobileValidateButton()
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
				requestMobileValidateCode();
			}
		});
	}
	
	private void requestMobileValidateCode()
	{
		if (validateMobileSendValidateCodeParams())
		{
			requestSend_register_codeInterface();
		}
	}
	
	/**
	 * Returns true only for a non-empty number exactly 11 characters long. Only length is checked,
	 * not digits. For example, "1380013800" (10 chars) shakes the field with the length message
	 * and returns false. It also stores mStr_mobile, which the send request reads next.
	 */
	private boolean validateMobileSendValidateCodeParams()
	{
		boolean flag = false;
		mStr_mobile = mEt_mobile.getText().toString();
		if (TextUtils.isEmpty(mStr_mobile))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_mobile, null);
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}
		else if(mStr_mobile.length() != 11)
		{
			SDViewUtil.setViewStartAnimation(this, mEt_mobile, getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mEt_mobile, true);
		}
		else
		{
			flag = true;
		}
		return flag;
	}
	
	private void requestSend_register_codeInterface()
	{
		RequestModel model = new RequestModel();
		model.putAct("send_register_code");
		model.put("mobile", mStr_mobile);
		// Type 0 selects the mobile channel; the email request uses the same act with type 1.
		model.put("type", 0);
		
		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
		{
			// Each request has its own dialog, created in onStart and dismissed in onFinish when
			// present.
			private Dialog dialog;
			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}
			
			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
			
			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				// The countdown starts only on response code 1. Any other code leaves the button
				// ready to send again, with no local message.
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					if (actModel.getResponse_code() == 1)
					{
						mBtn_send_mobile_code.startTickWork();
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
	
	private void initSendEmailValidateButton()
	{
		mBtnSendEmailCode.setmListener(new SDSendValidateButton.SDSendValidateButtonListener()
		{
			
			@Override
			public void onTick()
			{
				
			}
			
			@Override
			public void onClickSendValidateButton()
			{
				if (validateEmailSendValidateCodeParams())
				{
					requestEmailValidateCode();
				}
			}
		});
	}
	
	/**
	 * Same pattern as the mobile check. A non-empty but malformed address shows a toast instead of
	 * shaking the field, and mEmail is cached for requestEmailValidateCode.
	 */
	private boolean validateEmailSendValidateCodeParams()
	{
		boolean flag = false;
		mEmail = mEtEmail.getText().toString();
		if (TextUtils.isEmpty(mEmail))
		{
			SDViewUtil.setViewStartAnimation(this, mEtEmail, null);
			SDUIUtil.showInputMethod(this, mEtEmail, true);
		}
		else if(!SDValidateUtil.isEmail(mEmail))
		{
			SDToast.showToast("请输入正确的邮箱");
		}
		else
		{
			flag = true;
		}
		return flag;
	}
	
	private void requestEmailValidateCode()
	{
		RequestModel model = new RequestModel();
		model.putAct("send_register_code");
		model.put("email", mEmail);
		model.put("type", 1);
		
		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
		{

			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					if (actModel.getResponse_code() == 1)
					{
						mBtnSendEmailCode.startTickWork();
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
	
	/**
	 * Reads every field on each call, hidden or not. It then checks the common fields in order:
	 * user name, password, confirmation, then password equality. The first failure shakes that
	 * field, opens the keyboard on it and returns false, so later checks never run.
	 */
	private boolean validateRegisteParams()
	{
		boolean flag = false;
		mStr_user_name = mEt_username.getText().toString();
		mStr_user_pwd = mEt_user_pwd.getText().toString();
		mStr_user_pwd_confirm = mEt_user_pwd_confirm.getText().toString();
		mStr_mobile = mEt_mobile.getText().toString();
		mStr_mobile_code = mEt_mobile_code.getText().toString();
		mEmail = mEtEmail.getText().toString();
		mEmailCode = mEtEmailCode.getText().toString();
		mStr_invitecode = mEtInvitecode.getText().toString();
		
		if (TextUtils.isEmpty(mStr_user_name))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_username, null);
			SDUIUtil.showInputMethod(this, mEt_username, true);
		}
		else if(TextUtils.isEmpty(mStr_user_pwd))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd, null);
			SDUIUtil.showInputMethod(this, mEt_user_pwd, true);
		}
		else if(TextUtils.isEmpty(mStr_user_pwd_confirm))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd_confirm, null);
			SDUIUtil.showInputMethod(this, mEt_user_pwd_confirm, true);
		}
		else if(!mStr_user_pwd.equals(mStr_user_pwd_confirm))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_user_pwd_confirm, "两次输入密码不一致");
			SDUIUtil.showInputMethod(this, mEt_user_pwd_confirm, true);
		}
		else
		{
			// Per-mode requirements. Modes 0 and 3 need an email; 1 needs an email and email code;
			// 2 needs an 11-character mobile and SMS code; 4 needs all four. Example: mode 2 with
			// mobile "13800138000" and an empty code focuses the code field and returns false.
			if (USER_VERIFY == 0)
			{
				if (TextUtils.isEmpty(mEmail))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmail, null);
					SDUIUtil.showInputMethod(this, mEtEmail, true);
				}
				else
				{
					flag = true;
				}
			}
			else if(USER_VERIFY == 1)
			{
				if (TextUtils.isEmpty(mEmail))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmail, null);
					SDUIUtil.showInputMethod(this, mEtEmail, true);
				}
				else if(TextUtils.isEmpty(mEmailCode))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmailCode, null);
					SDUIUtil.showInputMethod(this, mEtEmailCode, true);
				}
				else
				{
					flag = true;
				}
			}
			else if(USER_VERIFY == 2)
			{
				if (TextUtils.isEmpty(mStr_mobile))
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile, null);
					SDUIUtil.showInputMethod(this, mEt_mobile, true);
				}
				else if(mStr_mobile.length() != 11)
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile, getResources().getString(R.string.mobile_lenth_error));
					SDUIUtil.showInputMethod(this, mEt_mobile, true);
				}
				else if(TextUtils.isEmpty(mStr_mobile_code))
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile_code, null);
					SDUIUtil.showInputMethod(this, mEt_mobile_code, true);
				}
				else
				{
					flag = true;
				}
			}
			else if(USER_VERIFY == 3)
			{
				if (TextUtils.isEmpty(mEmail))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmail, null);
					SDUIUtil.showInputMethod(this, mEtEmail, true);
				}
				else
				{
					flag = true;
				}
			}
			else if(USER_VERIFY == 4)
			{
				if (TextUtils.isEmpty(mEmail))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmail, null);
					SDUIUtil.showInputMethod(this, mEtEmail, true);
				}
				else if(TextUtils.isEmpty(mEmailCode))
				{
					SDViewUtil.setViewStartAnimation(this, mEtEmailCode, null);
					SDUIUtil.showInputMethod(this, mEtEmailCode, true);
				}
				else if (TextUtils.isEmpty(mStr_mobile))
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile, null);
					SDUIUtil.showInputMethod(this, mEt_mobile, true);
				}
				else if(mStr_mobile.length() != 11)
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile, getResources().getString(R.string.mobile_lenth_error));
					SDUIUtil.showInputMethod(this, mEt_mobile, true);
				}
				else if(TextUtils.isEmpty(mStr_mobile_code))
				{
					SDViewUtil.setViewStartAnimation(this, mEt_mobile_code, null);
					SDUIUtil.showInputMethod(this, mEt_mobile_code, true);
				}
				else
				{
					flag = true;
				}
			}
			else
			{
				// An unrecognised mode passes once the common fields are valid.
				flag = true;
			}
			
		}
		return flag;
	}
	
	/**
	 * Sends nothing unless validation passes. The mode switch below must send exactly the fields
	 * the validator required for that mode.
	 */
	private void requetRegisterInterface()
	{
		if (validateRegisteParams())
		{
			RequestModel model = new RequestModel();
			model.putAct("register");
			model.put("user_name", mStr_user_name);
			model.put("user_pwd", mStr_user_pwd);
			model.put("user_pwd_confirm", mStr_user_pwd_confirm);
			
			// Fields of other modes are left out even when typed, because each case adds only its
			// own keys.
			switch (USER_VERIFY)
			{
			case 0:
				model.put("email", mEmail);
				break;
			case 1:
				model.put("email", mEmail);
				model.put("email_code", mEmailCode);
				break;
			case 2:
				model.put("mobile", mStr_mobile);
				model.put("mobile_code", mStr_mobile_code);
				break;
			case 3:
				model.put("email", mEmail);
				break;
			case 4:
				model.put("email", mEmail);
				model.put("email_code", mEmailCode);
				model.put("mobile", mStr_mobile);
				model.put("mobile_code", mStr_mobile_code);
				break;
			default:
				break;
			}
			
			// Always sent, even when empty.
			model.put("invitecode", mStr_invitecode);
			
			// Registers no onStart or onFinish, so no loading dialog appears; only response code 1
			// is acted on.
			SDRequestCallBack<UcCenterActModel> handler = new SDRequestCallBack<UcCenterActModel>()
			{
				
				@Override
				public void onSuccessModel(UcCenterActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						switch(actModel.getResponse_code())
						{
						case 1:
							// Passes the password cached during validation, not a value from the
							// response.
							dealLoginSuccess(actModel, mStr_user_pwd);
							break;
						}
					}
					
				}
			};
			InterfaceServer.getInstance().requestInterface(model,handler);
		}
		
	}
	
	/**
	 * Attaches the typed password to the response model and stores it app-wide before posting
	 * EVENT_LOGIN_SUCCESS, so subscribers already see the new user. setResult runs before finish
	 * so the caller receives the code.
	 */
	private void dealLoginSuccess(UcCenterActModel actModel,String strPwd)
	{
		actModel.setUser_pwd(strPwd);
		App.getApplication().setUcCenterActModel(actModel);
		EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_LOGIN_SUCCESS.ordinal()));
		CommonInterface.requestGetRecommendProjectInterface();
		setResult(ACT_REGISTER_RESULT_CODE);
		finish();
	}
	

	@Override
	public void onClick(View v)
	{
		// Only the register button id is handled; other ids fall through to default.
		switch (v.getId())
		{
		case R.id.act_register_btn_register:
			clickRegister();
			break;

		default:
			break;
		}
	}

	/**
	 * Just forwards to the validate-and-send path.
	 */
	private void clickRegister()
	{
		requetRegisterInterface();
	}

}
