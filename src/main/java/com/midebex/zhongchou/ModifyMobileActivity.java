/*
 * Lets the user change an existing mobile number or bind a first one, confirmed by an SMS code.
 * onCreate injects the views, then init wires the submit click, reads the UcSettingsActModel
 * passed under "extra_model", and uses its is_mobile flag to pick the title and show or hide the
 * old-number row. init must call initIntent before initTitle and addInfo, because both read
 * extraModel. Tapping the send-code button posts uc_settings/mobile_code and starts the button's
 * countdown on success; submit validates both fields, posts uc_settings/mobile_binding, and on
 * success refreshes the user-centre data and finishes with RESULT_OK.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.CommonInterface;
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

/** 修改手机号 */
public class ModifyMobileActivity extends BaseActivity implements OnClickListener {

	/**
	 * Read once when the activity is created; if it is null, neither request method sends anything
	 * and the old number is not shown.
	 */
	private UcCenterActModel mUcCenterActModel = App.getApplication().getUcCenterActModel();

	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.ll_old_mobile)
	private LinearLayout mLlOldMobile;
	@ViewInject(R.id.tv_old_mobile)
	private TextView mTvOldMobile;
	@ViewInject(R.id.et_mobile)
	private ClearEditText mEtMobile;
	@ViewInject(R.id.et_mobile_code)
	private ClearEditText mEtmMobileCode;
	@ViewInject(R.id.btn_send_mobile_code)
	private SDSendValidateButton mSDSendValidateButton;
	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;

	/**
	 * Filled by both verify methods; in the unbound case requestMobileCodeAct_2 sends whatever
	 * this held at the last verification.
	 */
	private String mStrNewMobile;
	private String mStrMobileCode;

	private UcSettingsActModel extraModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_mobile);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		regsiter();
		initIntent();
		initTitle();
		initSendValidateButton();
		addInfo();
	}

	private void regsiter() {
		mBtnSubmit.setOnClickListener(this);
	}

	private void initSendValidateButton() {
		mSDSendValidateButton.setmListener(new SDSendValidateButtonListener() {

			@Override
			public void onTick() {
			}

			@Override
			public void onClickSendValidateButton() {
				// When a number is already bound (is_mobile 1), the code goes to that number, so
				// the input is not checked; otherwise the typed new number must be non-empty
				// before a request is made.
				if (extraModel.getIs_mobile() == 1) {
					requestMobileCodeAct_2();
				} else {
					if (verifyMobileCodeAct_2Params()) {
						requestMobileCodeAct_2();
					}
				}

			}
		});
	}

	private void initIntent() {
		// The cast relies on the caller storing a UcSettingsActModel under "extra_model".
		extraModel = (UcSettingsActModel) getIntent().getExtras().getSerializable("extra_model");
	}

	private void addInfo() {
		if (mUcCenterActModel != null) {
			if (extraModel != null) {
				if (extraModel.getIs_mobile() == 1) {
					SDViewBinder.setViewText(mTvOldMobile, mUcCenterActModel.getMobile());
				} else {
					// With no bound number there is nothing old to show, so the whole row is
					// removed from the layout.
					mLlOldMobile.setVisibility(View.GONE);
				}
			}
		}
	}

	private void initTitle() {
		if (extraModel != null) {
			if (extraModel.getIs_mobile() == 1) {
				mTitle.setTitle("修改手机号码");
			} else {
				mTitle.setTitle("绑定手机号码");
			}
		}
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	/**
	 * Copies the typed number into mStrNewMobile and rejects only an empty field, with a toast;
	 * the number's format is not checked.
	 */
	private boolean verifyMobileCodeAct_2Params() {
		boolean isCanQuest = true;
		mStrNewMobile = mEtMobile.getText().toString();
		if (TextUtils.isEmpty(mStrNewMobile)) {
			isCanQuest = false;
			SDToast.showToast("亲!请填写新手机号码!");
			return isCanQuest;
		}

		return isCanQuest;
	}

	private void requestMobileCodeAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			model.putActAndAct_2("uc_settings", "mobile_code");
			model.putUser();
			// For example, is_mobile 1 sends the profile's stored mobile as code_mobile, and
			// is_mobile 0 sends the number just typed.
			if (extraModel.getIs_mobile() == 1) {
				model.put("code_mobile", mUcCenterActModel.getMobile());
			} else {
				model.put("code_mobile", mStrNewMobile);
			}

			SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {

				// Holds the loading dialog opened in onStart so that onFinish can dismiss the same
				// one; the null check skips dismissal if no dialog was stored.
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
							// Only status 1 starts the countdown; any other status leaves the
							// button ready to be tapped again.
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
			requestEmailBindingAct_2();
		}

	}

	/**
	 * Reads both fields and stops at the first empty one, in the order number then code, so only
	 * one toast appears.
	 */
	private boolean verifyReqeustParams() {
		boolean isCanQuest = true;
		mStrNewMobile = mEtMobile.getText().toString();
		mStrMobileCode = mEtmMobileCode.getText().toString();
		if (TextUtils.isEmpty(mStrNewMobile)) {
			isCanQuest = false;
			SDToast.showToast("亲!请写新手机!");
			return isCanQuest;
		}
		if (TextUtils.isEmpty(mStrMobileCode)) {
			isCanQuest = false;
			SDToast.showToast("亲!请写验证码!");
			return isCanQuest;
		}

		return isCanQuest;
	}

	private void requestEmailBindingAct_2() {
		if (mUcCenterActModel != null) {
			RequestModel model = new RequestModel();
			// Posts the typed number together with the SMS code; the server response decides
			// whether the binding succeeded.
			model.putActAndAct_2("uc_settings", "mobile_binding");
			model.putUser();

			model.put("new_mobile", mStrNewMobile);
			model.put("verify_coder", mStrMobileCode);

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
								// 刷新个人中心数据.
								CommonInterface.requestInterfaceUc_center(null);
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
