/*
 * Binds a new email or changes the existing one, chosen by is_email on the UcSettingsActModel
 * passed as "extra_model": 1 means change, 0 means bind. The send-code button requests
 * "email_code" under "uc_settings", addressed to the current email when changing and to the typed
 * new email when binding, and starts its countdown on success. Submit checks that both new email
 * and code are filled, then sends "email_binding"; on success it re-requests the user center,
 * returns RESULT_OK and finishes. Both requests need the logged-in user model read from App when
 * the activity is created.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.midebex.zhongchou.model.act.UcSettingsActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

/**
 * 绑定邮箱或者修改邮箱
 * is_email 1是修改，0是绑定
 *
 */
public class ModifyEmailActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.tv_old_email)
	private TextView mTvOldEmail;
	@ViewInject(R.id.et_email)
	private ClearEditText mEtEmail;
	@ViewInject(R.id.et_email_code)
	private ClearEditText mEtEmailCode;
	@ViewInject(R.id.btn_send_email_code)
	private SDSendValidateButton mSDSendValidateButton;
	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;
	@ViewInject(R.id.ll_old_email)
	private LinearLayout mLlOldEmail;
	
	private UcSettingsActModel extraModel;
	/**
	 * Read once when the activity object is constructed, before onCreate; if no user is logged in
	 * it is null and both request methods do nothing.
	 */
	private UcCenterActModel mUcCenterActModel = App.getApplication().getUcCenterActModel();
	/**
	 * Filled from the input by the two verify methods; in change mode the send-code path never
	 * reads it.
	 */
	private String mStrNewEmail;
	private String  mStrEmailCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_email);
		ViewUtils.inject(this);
		init();
	}
	
	private void  init()
	{
		regiter();
		// initIntent must run before initTitle, addInfo and the send-code listener, since each of
		// them reads extraModel.
		initIntent();
		initTitle();
		addInfo();
		initSendValidateButton();
	}
	
	private void regiter()
	{
		mBtnSubmit.setOnClickListener(this);
	}
	
	private void initSendValidateButton() {
		mSDSendValidateButton.setmListener(new SDSendValidateButton.SDSendValidateButtonListener() {

			@Override
			public void onTick() {

			}

			@Override
			public void onClickSendValidateButton() {
				// Change mode sends the code to the stored email without checking the input. Bind
				// mode first requires a non-empty new email, which verifyEmailCodeAct_2Params also
				// copies into mStrNewEmail.
				if (extraModel.getIs_email()==1) {
					requestEmailCodeAct_2();
				}else {
					if (verifyEmailCodeAct_2Params()) {
						requestEmailCodeAct_2();
					}
				}
				
			}
		});
	}
	
	private boolean verifyEmailCodeAct_2Params()
	{
		boolean isVerify=true;
		mStrNewEmail=mEtEmail.getText().toString();
		if(TextUtils.isEmpty(mStrNewEmail))
		{
			SDToast.showToast("亲!请填写新手机号码!");
			isVerify=false;
		}
		return isVerify;
	}
	
	private void initIntent()
	{
		Bundle extras = getIntent().getExtras();
		// Callers must put a UcSettingsActModel under "extra_model"; its is_email selects change
		// or bind mode throughout the screen.
		extraModel = (UcSettingsActModel) extras.getSerializable("extra_model");
	}
	
	private void addInfo()
	{
		if(mUcCenterActModel!=null)
		{
			if(extraModel!=null)
			{
				// Change mode shows the current email, not clickable; bind mode hides the
				// old-email row entirely.
				if (extraModel.getIs_email()==1) {
					SDViewBinder.setViewText(mTvOldEmail, mUcCenterActModel.getEmail());
					mTvOldEmail.setClickable(false);
				}else {
					mLlOldEmail.setVisibility(View.GONE);
				}
				
			}
		
		}
	
	}
	
	private void initTitle()
	{	
		// With no extra model the title is left unset, while the back button is still configured.
		if (extraModel != null) {
		if (extraModel.getIs_email()==1) {
			mTitle.setTitle("修改邮箱");
		}else {
			mTitle.setTitle("绑定邮箱");
		}
		}
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				ModifyEmailActivity.this.finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),R.drawable.ic_header_left,null);
	}
	
	private void requestEmailCodeAct_2()
	{
		if(mUcCenterActModel!=null)
		{
			RequestModel rm=new RequestModel();
			rm.putUser();
			rm.putActAndAct_2("uc_settings", "email_code");
			// Example: when changing, the code goes to the stored address even if a different new
			// address is typed; when binding, it goes to the typed address.
			if (extraModel.getIs_email()==1) {
				rm.put("code_email", mUcCenterActModel.getEmail());
			}else {
				rm.put("code_email", mStrNewEmail);
			}
			

			SDRequestCallBack<BaseModel> callBack = new SDRequestCallBack<BaseModel>() {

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
				public void onSuccessModel(final BaseModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						// The countdown starts only when both response_code and status are 1; any
						// other result gets no reaction here.
						if (actModel.getResponse_code() == 1) {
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
			InterfaceServer.getInstance().requestInterface(rm, callBack);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			clickBtnSubmit();
			break;
		}		
	}
	private void clickBtnSubmit()
	{
		if(verifyReqeustParams())
		{
			requestEmailBindingAct_2();
		}
	}
	
	private boolean verifyReqeustParams()
	{
		// Starts false and becomes true only when both fields are non-empty. The email is checked
		// first, so with both empty only the email toast appears.
		boolean isVerify=false;
		mStrNewEmail=mEtEmail.getText().toString();
		mStrEmailCode=mEtEmailCode.getText().toString();
		if(TextUtils.isEmpty(mStrNewEmail))
		{
			SDToast.showToast("亲!请写新邮箱!");
		}else if (TextUtils.isEmpty(mStrEmailCode)) {
			SDToast.showToast("亲!请写验证码!");
			
		}else {
			isVerify=true;
		}
		return isVerify;
	}
	
	private void requestEmailBindingAct_2()
	{
		if (mUcCenterActModel != null) {
			RequestModel rm = new RequestModel();
			rm.putUser();
			rm.putActAndAct_2("uc_settings", "email_binding");
			rm.put("new_email", mStrNewEmail);
			// The typed code goes out under the key verify_coder, alongside the new address.
			rm.put("verify_coder", mStrEmailCode);
			
			SDRequestCallBack<BaseModel> callBack = new SDRequestCallBack<BaseModel>() {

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
				public void onSuccessModel(final BaseModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						if (actModel.getResponse_code() == 1) {
							switch (actModel.getStatus()) {
							case 1:
								// On status 1 the user center is re-requested before closing, and
								// RESULT_OK tells the caller the bind or change succeeded.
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
			InterfaceServer.getInstance().requestInterface(rm, callBack);
		}
	}
	
	
}
