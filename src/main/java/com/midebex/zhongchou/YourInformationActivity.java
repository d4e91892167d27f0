/*
 * Lets a logged-in user enter a mobile number and an SMS verification code, agree to the service
 * terms, and submit them to the server. If the server accepts them, it opens
 * ApplyEntrepreneurActivity and finishes itself. The send button runs requestValidateCode, which
 * validates the number and sends "invester_verify_code"; only a response code of 1 starts the
 * button's countdown. Submit runs clickBindPhone, then validateBindPhoneParams, then
 * bindPhoneInterface ("verify_code"), then dealLoginSuccess. Login state is checked in init and
 * again before each of these requests, and LoginActivity is opened when there is no session.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.midebex.zhongchou.model.act.HelpActModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

public class YourInformationActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Each field stays null until ViewUtils.inject in onCreate fills it from the layout ids.
	 */
	@ViewInject(R.id.act_your_information_title) private SDSimpleTitleView mTitle = null;
	@ViewInject(R.id.act_your_information_cet_mobile) private ClearEditText mCetMobile = null;
	@ViewInject(R.id.act_your_information_cet_code) private ClearEditText mCetCode = null;
	@ViewInject(R.id.act_your_information_btn_send_mobile_code) private SDSendValidateButton mBtnSendMobileCode = null;
	@ViewInject(R.id.act_your_information_tv_back) private TextView mTvBack = null;
	@ViewInject(R.id.act_your_information_tv_submit) private TextView mTvSubmit = null;
	@ViewInject(R.id.act_your_information_cb_checkbox) private CheckBox mCbCheckbox = null;
	@ViewInject(R.id.act_your_information_tv_clause) private TextView mTvclause = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_your_information);
		// This must run after setContentView, because it looks the ids up in the inflated layout,
		// and before init, which uses the fields.
		ViewUtils.inject(this);
		init();
	}
	
	private void init()
	{
		initTitle();
		registeClick();
		initSendValidateButton();
		
		// LoginActivity opens on top, but this activity is not finished. Because init runs only
		// once, the mobile prefill and underline below are skipped in that case.
		if(!App.getApplication().isLoginState())
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		else
		{
			// The field is prefilled only when the profile already holds a number; otherwise it
			// stays empty for the user to type.
			if(!TextUtils.isEmpty(App.getApplication().getUcCenterActModel().getMobile()))
			{
				mCetMobile.setText(App.getApplication().getUcCenterActModel().getMobile());
			}
			// Paint.setFlags replaces every existing paint flag with the underline flag, rather
			// than adding to them.
			mTvclause.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
	}
	
	private void initTitle()
	{
		mTitle.setTitle("填写信息");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			
			@Override
			public void onLeftBtnClick(View v) 
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void initSendValidateButton()
	{
		mBtnSendMobileCode.setmListener(new SDSendValidateButton.SDSendValidateButtonListener() {
			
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
	 * When validation fails, the field has already been animated and the keyboard raised, so
	 * nothing is sent.
	 */
	protected void requestValidateCode() 
	{
		if (!validateSendValidateCodeParams()) 
		{
			return;
		}
		else
		{
			requestSend_register_codeInterface();
		}
	}
	
	private void requestSend_register_codeInterface()
	{
		// Login is checked again when the request is made. Without a session no request goes out,
		// and LoginActivity opens instead.
		if(!App.getApplication().isLoginState())
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		else
		{
			RequestModel model = new RequestModel();
			model.putAct("invester_verify_code"); 
			model.putUser();
			model.put("mobile", mCetMobile.getText().toString().trim()); //手机号码
			
			//匿名内部类持有外部类的引用,所以当外部类执行完,匿名内部类还没有执行完也不会执行垃圾回收,这就有可能有问题
			SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
				private Dialog dialog;
				@Override
				public void onStart() 
				{
					// The loading dialog created here is the one that onFinish dismisses.
					dialog = SDDialogUtil.showLoading("");
				}
				
				@Override
				public void onFinish() 
				{
					dialog.dismiss();
				}
				
				@Override
				public void onSuccessModel(BaseModel actModel) 
				{
					if(!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Only code 1 starts the countdown. Any other code leaves the button as it
						// was and shows no message, unlike the bind request.
						switch (actModel.getResponse_code()) 
						{
							case 1:
								mBtnSendMobileCode.startTickWork();
								break;

							default:
								break;
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	/**
	 * Returns true only when the trimmed text is exactly 11 characters; digits are not checked.
	 * For example, " 13800138000 " trims to 11 characters and passes, while "1380013800" has 10
	 * and gets the length message.
	 */
	private boolean validateSendValidateCodeParams() 
	{
		String mobile = mCetMobile.getText().toString().trim();
		boolean isLegalCaptcha = false;
		if (TextUtils.isEmpty(mobile)) 
		{
			SDViewUtil.setViewStartAnimation(this, mCetMobile, null);
			SDUIUtil.showInputMethod(this, mCetMobile, true);
		}
		else if(mobile.length() != 11)
		{
			SDViewUtil.setViewStartAnimation(this, mCetMobile, getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mCetMobile, true);
		}
		else
		{
			isLegalCaptcha = true;
		}
		return isLegalCaptcha;
	}
	
	/**
	 * The checks run in order: mobile empty, mobile length, code empty, terms box. The first
	 * failure wins, so an unchecked box is reported only after all the fields pass.
	 */
	private boolean validateBindPhoneParams() 
	{
		String mobile = mCetMobile.getText().toString().trim();
		boolean isLegalCaptcha = false;
		if (TextUtils.isEmpty(mCetMobile.getText().toString().trim())) 
		{
			SDViewUtil.setViewStartAnimation(this, mCetMobile, null);
			SDUIUtil.showInputMethod(this, mCetMobile, true);
		}
		else if(mCetMobile.length() != 11)
		{
			SDViewUtil.setViewStartAnimation(this, mCetMobile, getResources().getString(R.string.mobile_lenth_error));
			SDUIUtil.showInputMethod(this, mCetMobile, true);
		}
		else if(TextUtils.isEmpty(mCetCode.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(this, mCetCode, null);
			SDUIUtil.showInputMethod(this, mCetCode, true);
		}
		else if(!mCbCheckbox.isChecked())
		{
			SDToast.showToast("请阅读并同意众筹服务条款");
		}
		else
		{
			isLegalCaptcha = true;
		}
		return isLegalCaptcha;
	}

	private void bindPhoneInterface()
	{
		if(!App.getApplication().isLoginState())
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		else
		{
			RequestModel model = new RequestModel();
			// Sends the same mobile as the send-code request together with the code the user
			// typed.
			model.putAct("verify_code"); 
			model.putUser();
			model.put("mobile", mCetMobile.getText().toString().trim()); //手机号码
			model.put("mobile_code", mCetCode.getText().toString().trim()); //手机验证码
			
			//匿名内部类持有外部类的引用,所以当外部类执行完,匿名内部类还没有执行完也不会执行垃圾回收,这就有可能有问题
			SDRequestCallBack<UcCenterActModel> callback = new SDRequestCallBack<UcCenterActModel>() {
				private Dialog dialog;
				@Override
				public void onStart() 
				{
					dialog = SDDialogUtil.showLoading("");
				}
				
				@Override
				public void onFinish() 
				{
					if(dialog != null)
					{
						dialog.dismiss();
					}
				}
				
				@Override
				public void onSuccessModel(UcCenterActModel actModel) 
				{
					if(!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Code 1 leads to navigation. The server's info text is toasted for every
						// non-null response, whether it succeeded or not.
						switch (actModel.getResponse_code()) 
						{
							case 1:
								dealLoginSuccess(actModel);
								break;

							default:
								break;
						}
						SDToast.showToast(actModel.getInfo());
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	/**
	 * The activity finishes after starting the next screen, so Back does not return to this form.
	 */
	private void dealLoginSuccess(UcCenterActModel actModel) 
	{
		Intent intent = new Intent(this, ApplyEntrepreneurActivity.class);
		startActivity(intent);
		YourInformationActivity.this.finish();
	}
	
	private void registeClick() 
	{
		mTvBack.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);
		mTvclause.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// Dispatches on the three views registered in registeClick.
		switch (v.getId()) 
		{
			case R.id.act_your_information_tv_clause:
				clickClause();
				break;
				
			case R.id.act_your_information_tv_back:
				finish();
				break;
				
			case R.id.act_your_information_tv_submit:
				clickBindPhone();
				break;

			default:
				break;
		}
	}
	
	private void clickClause() 
	{
		requestHelpInterface();
	}
	
	/**
	 * Needs no login and shows no loading dialog. The help content is passed as HTML to the web
	 * view screen under the title shown.
	 */
	private void requestHelpInterface()
	{
		RequestModel model = new RequestModel();
		model.putAct("help");
		
		//匿名内部类持有外部类的引用,所以当外部类执行完,匿名内部类还没有执行完也不会执行垃圾回收,这就有可能有问题
		SDRequestCallBack<HelpActModel> callback = new SDRequestCallBack<HelpActModel>() {
			
			
			@Override
			public void onSuccessModel(HelpActModel actModel) 
			{
				if(!SDInterfaceUtil.isActModelNull(actModel))
				{
					Intent intent = new Intent(YourInformationActivity.this, ProjectDetailWebviewActivity.class);
					intent.putExtra("extra_html_content", actModel.getContent());
					intent.putExtra("extra_title", "服务条款");
					startActivity(intent);
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	private void clickBindPhone()
	{
		// The request is sent only after all four checks in validateBindPhoneParams pass.
		if(validateBindPhoneParams())
		{
			bindPhoneInterface();
		}
	}
	
}
