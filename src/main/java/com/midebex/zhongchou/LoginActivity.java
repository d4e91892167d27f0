/*
 * Login screen: reads email and password from two inputs and sends a "login" request that also
 * carries the push device token. On a successful response it stores the returned user model in
 * App, posts a login event and closes with RESULT_OK. An account whose user_investor_status and
 * is_tg are both 1 first gets a confirm dialog that can open the escrow binding web page, and
 * either choice still completes the login. The forget link opens the reset-password screen, and
 * the register link starts registration for a result so that a finished registration also closes
 * this screen.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.umeng.message.config.UmengPushConfig;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewUtil;

import de.greenrobot.event.EventBus;

/**
 * Description: 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.act_login_SDTitle)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.act_login_et_username)
	private ClearEditText mEt_username;
	@ViewInject(R.id.act_login_et_password)
	private ClearEditText mEt_password;
	@ViewInject(R.id.act_login_tv_forget)
	private TextView mTv_forget;
	@ViewInject(R.id.act_login_btn_login)
	private Button mBtn_login;
	@ViewInject(R.id.act_login_tv_reg)
	private TextView mTv_reg;

	
	/**
	 * Request code for the registration screen; onActivityResult matches on it.
	 */
	public static final int ACT_LOGIN_REQUEST_CODE=1;//注册requestCode
	/**
	 * Value 1, not RESULT_OK (-1), so only a registration screen that returns exactly 1 closes the
	 * login screen.
	 */
	public static final int ACT_LOGIN_RESULTCODE=1;//注册resultCode
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIsNeedFinishWhenOffLine = false;
		setContentView(R.layout.act_login);
		// Injection binds the @ViewInject fields, so it must run after setContentView and before
		// init touches any of them.
		ViewUtils.inject(this);
		init();
	}
	
	
	private void init()
	{
		initTitle();
		registerOnclick();
	}
	
	private void  initTitle()
	{
		mTitle.setTitle("登录");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
				LoginActivity.this.finish();
				
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);

		
	}
	
	private void registerOnclick()
	{
		mBtn_login.setOnClickListener(this);			
		mTv_forget.setOnClickListener(this);
		mTv_reg.setOnClickListener(this);
	}
	
	/**
	 * Checks inputs in order, username first: with both empty only the username field is animated
	 * and no request is sent. The request goes out only when both are non-empty.
	 */
	private void requestLoginInterface()
	{
		final String email = mEt_username.getText().toString();
		final String pwd = mEt_password.getText().toString();
		if(TextUtils.isEmpty(email))
		{
			SDViewUtil.setViewStartAnimation(this, mEt_username, null);
		}else if (TextUtils.isEmpty(pwd)) {
			SDViewUtil.setViewStartAnimation(this, mEt_password  , null);
			
		}else {
			
		
		RequestModel rm=new RequestModel();
		rm.putAct("login");
		rm.put("email", email);
		rm.put("pwd", pwd);
		// The push device token is sent along with the credentials.
		rm.put("device_token", UmengPushConfig.getInstance().getdevice_token(LoginActivity.this));
		
		SDRequestCallBack<UcCenterActModel> callBack = new SDRequestCallBack<UcCenterActModel>() {
			
			private Dialog dialog;
			
			@Override
			public void onStart() {
				// A loading dialog covers the request; onFinish dismisses it only if it was
				// created.
				dialog = SDDialogUtil.showLoading("");
			}
			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			@Override
			public void onSuccessModel(final UcCenterActModel actModel) {
				// Only response_code 1 continues; any other code, or a model rejected by
				// isActModelNull, leaves the screen as it is.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						dealSuccess(actModel,pwd);
						break; 
					
					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(rm,callBack);
		}
	}

	private void dealSuccess(final UcCenterActModel actModel,final String pwd) {
		// Both flags must equal 1 to offer the binding prompt. Confirm opens the account URL in a
		// web page and cancel skips it, but both paths end in dealLoginSuccess, so the login
		// completes either way.
		if(actModel.getUser_investor_status()==1&&actModel.getIs_tg()==1)
		{
			CustomDialog.confirm("亲!本站需绑定第三方托管，是否马上绑定?", "确定", "取消", new CustomDialog.OnConfirmListener() {
				
				@Override
				public void onConfirmListener() {
					Intent intent1=new Intent(LoginActivity.this,ProjectDetailWebviewActivity.class);
					intent1.putExtra("extra_url", actModel.getAcct_url());
					intent1.putExtra("extra_title", "绑定第三方托管账号");
					startActivity(intent1);
					dealLoginSuccess(actModel, pwd);
				}
			}, new CustomDialog.OnCancelsListener() {
				
				@Override
				public void onCancelListener() {
					dealLoginSuccess(actModel, pwd);
					
				}
			});
		}else {
			dealLoginSuccess(actModel, pwd);
		}
	}

	private void dealLoginSuccess(UcCenterActModel actModel,String pwd) {
		// The password is set on the model before it is handed to App, so the stored user model
		// carries it.
		actModel.setUser_pwd(pwd);
		App.getApplication().setUcCenterActModel(actModel);
		// The event is identified by the tag's ordinal, so reordering EnumEventTag changes the int
		// sent here.
		EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_LOGIN_SUCCESS.ordinal()));
		CommonInterface.requestGetRecommendProjectInterface();
		// RESULT_OK lets a caller that started login for a result know it succeeded.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.act_login_btn_login:
			clickLogin();
			break;
		case R.id.act_login_tv_forget:
			clickForget();
			break;
		case R.id.act_login_tv_reg:
			clickReg();
			break;
		default:
			break;
		}		
	}

	private void clickLogin()
	{
		requestLoginInterface();
		
	}
	
	private void clickForget()
	{
		startActivity(new Intent(this,SaveResetPwdActivity.class));
	}
	private void clickReg()
	{
		startActivityForResult(new Intent(this, RegisterActivity.class), ACT_LOGIN_REQUEST_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes login only when registration returned resultCode 1; the super call still runs for
		// every result.
		if(requestCode==ACT_LOGIN_REQUEST_CODE&&resultCode==ACT_LOGIN_RESULTCODE)
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
