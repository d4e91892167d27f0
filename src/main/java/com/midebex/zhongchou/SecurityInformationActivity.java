/*
 * Shows the account's security settings (nickname, login password, email, mobile, pay password and
 * identity verification), fetched with the uc_settings action for the current user. Each modify
 * label routes to the screen that fits the current state. requestData fills mActModel, addinfo
 * turns its flags into text and colours, and onClick reads the same model to choose the target
 * Activity. Every target is started with REQUEST_CODE. A RESULT_OK return, the refresh title
 * button or the final-decision event each reload the settings, so the labels are redrawn from
 * fresh data rather than patched locally.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcSettingsActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

/**
 * 安全信息
 */
public class SecurityInformationActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mTitle;

	@ViewInject(R.id.tv_is_nickname)
	private TextView mTvIsNickName;

	@ViewInject(R.id.tv_nickname)
	private TextView mTvNickName;

	@ViewInject(R.id.tv_mobile)
	private TextView mTvMobile;

	@ViewInject(R.id.tv_mobile_modify)
	private TextView mTvMobileModify;
	
	@ViewInject(R.id.tv_email)
	private TextView mTvEmail;

	@ViewInject(R.id.tv_email_modify)
	private TextView mTvEmailModify;

	@ViewInject(R.id.tv_password)
	private TextView mTvPassword;

	@ViewInject(R.id.tv_password_modify)
	private TextView mTvPasswordModify;

	@ViewInject(R.id.tv_pay_password)
	private TextView mTvPayPassword;

	@ViewInject(R.id.tv_pay_password_modify)
	private TextView mTvPayPasswordModify;

	@ViewInject(R.id.tv_autonym)
	private TextView mTvAutonym;

	@ViewInject(R.id.tv_autonym_modify)
	private TextView mTvAutonymModify;

	/**
	 * Last settings response, null until one arrives. onClick ignores every tap while it is null,
	 * so the listeners attached in register do nothing until data is loaded.
	 */
	private UcSettingsActModel mActModel;
	
	/**
	 * Every Activity started from here uses this code, so onActivityResult cannot tell them apart
	 * and reloads after any of them returns RESULT_OK.
	 */
	private static final int REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_security_information);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		// Listeners are attached before the data is requested; taps in between fall through the
		// null check in onClick.
		register();
		initTitle();
		requestData();
	}

	/**
	 * 请求接口
	 */
	private void requestData() {
		RequestModel model = new RequestModel();
		model.putAct("uc_settings");
		model.putUser();

		SDRequestCallBack<UcSettingsActModel> callback = new SDRequestCallBack<UcSettingsActModel>() {

			private Dialog dialog;

			@Override
			public void onStart() {
				// The dialog is kept in the callback so onFinish can close it; onFinish dismisses
				// it only if it was created.
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(UcSettingsActModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					// The model is stored before the response code is checked. A non-null reply
					// with a code other than 1 still becomes the model the click handlers read,
					// but the labels are not redrawn.
					mActModel = actModel;
					switch (mActModel.getResponse_code()) {
					case 1:
						addinfo();
						break;

					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * 填充数据
	 */
	private void addinfo() {
		if (mActModel != null) {
			// 昵称
			SDViewBinder.setViewText(mTvNickName, mActModel.getNickname());
			// A flag equal to 1 means set or bound and shows gray text. Any other value shows red
			// text for the not-set state, with a set or bind action.
			if (mActModel.getIs_nickname() == 1) {
				SDViewBinder.setViewText(mTvIsNickName, "已设置");
				mTvIsNickName.setTextColor(getResources().getColor(R.color.gray_x));
			} else {
				SDViewBinder.setViewText(mTvIsNickName, "未设置");
				mTvIsNickName.setTextColor(getResources().getColor(R.color.red_h));
			}
			// 密码
			if (mActModel.getIs_user_pwd() == 1) {
				SDViewBinder.setViewText(mTvPassword, "已设置");
				SDViewBinder.setViewText(mTvPasswordModify, "修改");
				mTvPassword.setTextColor(getResources().getColor(R.color.gray_x));
				mTvPasswordModify.setTextColor(getResources().getColor(R.color.gray_x));
			} else {
				SDViewBinder.setViewText(mTvPassword, "未设置");
				SDViewBinder.setViewText(mTvPasswordModify, "设置");
				mTvPassword.setTextColor(getResources().getColor(R.color.red_h));
				mTvPasswordModify.setTextColor(getResources().getColor(R.color.red_h));
			}
			// 邮箱
			if (mActModel.getIs_email() == 1) {
				SDViewBinder.setViewText(mTvEmail, "已绑定");
				SDViewBinder.setViewText(mTvEmailModify, "修改");
				mTvEmail.setTextColor(getResources().getColor(R.color.gray_x));
				mTvEmailModify.setTextColor(getResources().getColor(R.color.gray_x));
			} else {
				SDViewBinder.setViewText(mTvEmail, "未绑定");
				SDViewBinder.setViewText(mTvEmailModify, "绑定");
				mTvEmail.setTextColor(getResources().getColor(R.color.red_h));
				mTvEmailModify.setTextColor(getResources().getColor(R.color.red_h));
			}
			// 电话号码
			if (mActModel.getIs_mobile() == 1) {
				SDViewBinder.setViewText(mTvMobile, "已绑定");
				SDViewBinder.setViewText(mTvMobileModify, "修改");
				mTvMobile.setTextColor(getResources().getColor(R.color.gray_x));
				mTvMobileModify.setTextColor(getResources().getColor(R.color.gray_x));
			} else {
				SDViewBinder.setViewText(mTvMobile, "未绑定");
				SDViewBinder.setViewText(mTvMobileModify, "绑定");
				mTvMobile.setTextColor(getResources().getColor(R.color.red_h));
				mTvMobileModify.setTextColor(getResources().getColor(R.color.red_h));
			}

			// 支付密码和认证需先绑定手机
			if (mActModel.getIs_mobile() == 1) {
				mTvPayPasswordModify.setVisibility(View.VISIBLE);
				mTvAutonymModify.setVisibility(View.VISIBLE);

				// 支付密码
				if (mActModel.getIs_paypassword() == 1) {
					SDViewBinder.setViewText(mTvPayPassword, "已设置");
					SDViewBinder.setViewText(mTvPayPasswordModify, "修改");
					mTvPayPassword.setTextColor(getResources().getColor(R.color.gray_x));
					mTvPayPasswordModify.setTextColor(getResources().getColor(R.color.gray_x));
				} else {
					SDViewBinder.setViewText(mTvPayPassword, "未设置");
					SDViewBinder.setViewText(mTvPayPasswordModify, "设置");
					mTvPayPassword.setTextColor(getResources().getColor(R.color.red_h));
					mTvPayPasswordModify.setTextColor(getResources().getColor(R.color.red_h));
				}
				// 认证
				switch (mActModel.getIs_identity()) {
				case 0:// 未认证
					SDViewBinder.setViewText(mTvAutonym, "未设置");
					SDViewBinder.setViewText(mTvAutonymModify, "未认证");
					mTvAutonym.setTextColor(getResources().getColor(R.color.red_h));
					mTvAutonymModify.setTextColor(getResources().getColor(R.color.red_h));
					break;

				case 1:// 已认证
					SDViewBinder.setViewText(mTvAutonym, "已设置");
					SDViewBinder.setViewText(mTvAutonymModify, "完成认证");
					mTvAutonym.setTextColor(getResources().getColor(R.color.gray_x));
					mTvAutonymModify.setTextColor(getResources().getColor(R.color.gray_x));
					break;

				case 2:// 认证失败
					SDViewBinder.setViewText(mTvAutonym, "未设置");
					SDViewBinder.setViewText(mTvAutonymModify, "认证未通过");
					mTvAutonym.setTextColor(getResources().getColor(R.color.red_h));
					mTvAutonymModify.setTextColor(getResources().getColor(R.color.red_h));
					break;

				case 3:// 认证中
					SDViewBinder.setViewText(mTvAutonym, "已设置");
					SDViewBinder.setViewText(mTvAutonymModify, "认证审核中");
					mTvAutonym.setTextColor(getResources().getColor(R.color.red_h));
					mTvAutonymModify.setTextColor(getResources().getColor(R.color.red_h));
					break;
				}
			} else {
				SDViewBinder.setViewText(mTvPayPassword, "亲!请先绑定手机号码!");
				SDViewBinder.setViewText(mTvAutonym, "亲!请先绑定手机号码!");
				mTvPayPassword.setTextColor(getResources().getColor(R.color.red_h));
				mTvAutonym.setTextColor(getResources().getColor(R.color.red_h));
				mTvPayPasswordModify.setVisibility(View.GONE);
				mTvAutonymModify.setVisibility( View.GONE);
			}
		}
	}

	private void register() {
		mTvPasswordModify.setOnClickListener(this);
		mTvEmailModify.setOnClickListener(this);
		mTvMobileModify.setOnClickListener(this);
		mTvPayPasswordModify.setOnClickListener(this);
		mTvAutonymModify.setOnClickListener(this);
	}

	private void initTitle() {
		mTitle.setTitle("安全信息");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
		// The right title button reloads the settings in place, which redraws every label.
		mTitle.setRightText("刷新", null);
		mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {

			@Override
			public void onRightBtnClick(View button) {
				requestData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Taps before the first response are ignored, because every handler below reads mActModel
		// without a null check.
		if (mActModel != null) {
			switch (v.getId()) {
			case R.id.tv_password_modify:// 密码设置、修改
				clickTvPasswordModify();
				break;

			case R.id.tv_email_modify:// 邮箱设置、修改
				clickTvEmailModify();
				break;

			case R.id.tv_mobile_modify:// 绑定手机
				clickTvMobileModify();
				break;

			case R.id.tv_pay_password_modify:// 支付密码设置、修改
				clickTvPayPasswordModify();
				break;

			case R.id.tv_autonym_modify:// 认证
				clickTvAutonymModify();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 密码设置、修改点击
	 */
	private void clickTvPasswordModify() {
		// Only an existing password opens the change screen; with is_user_pwd other than 1 the tap
		// does nothing.
		if (mActModel.getIs_user_pwd() == 1) {
			Intent intent = new Intent(SecurityInformationActivity.this,
					UcSavePwdActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	/**
	 * 邮箱设置、修改点击
	 */
	private void clickTvEmailModify() {
		if (mActModel.getIs_email() == 1) {
			//修改邮箱
			Intent intent = new Intent(SecurityInformationActivity.this,
					ModifyEmailActivity.class);
			// Both email screens receive the whole settings model under extra_model.
			intent.putExtra("extra_model", mActModel);
			startActivityForResult(intent, REQUEST_CODE);
		} else {
			//绑定邮箱
			Intent intent = new Intent(SecurityInformationActivity.this,
					BindEmailActivity.class);
			intent.putExtra("extra_model", mActModel);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	/**
	 * 手机绑定修改点击
	 */
	private void clickTvMobileModify() {
		if (mActModel.getIs_mobile() == 1) {
			Intent intent = new Intent(SecurityInformationActivity.this,
					ModifyMobileActivity.class);
			intent.putExtra("extra_model", mActModel);
			startActivityForResult(intent, REQUEST_CODE);
		} else {
			Intent intent = new Intent(SecurityInformationActivity.this,
					BindPhoneActivity.class);
			// Binding a new number does not pass the model, unlike the modify path above.
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	/**
	 * 支付密码设置、修改点击
	 */
	private void clickTvPayPasswordModify() {
		// There is no flag check here; the label is only visible when a mobile is bound.
		Intent intent = new Intent(SecurityInformationActivity.this,
				ModifyPayPasswordActivity.class);
		intent.putExtra("extra_model", mActModel);
		startActivityForResult(intent, REQUEST_CODE);
		
	}

	private void clickTvAutonymModify() {
		// Each identity state opens a different screen. In case 1, an is_investor of 1 opens the
		// person screen and 2 the business screen; any other value opens nothing.
		switch (mActModel.getIs_identity()) {
		case 0:// 未认证
			Intent intent0 = new Intent(SecurityInformationActivity.this, YourInformationActivity.class);
			startActivityForResult(intent0, REQUEST_CODE);
			break;

		case 1:// 已认证 person 、business
			if (mActModel.getIs_investor() == 1) {// 当前用户为个人
				Intent intent1 = new Intent(SecurityInformationActivity.this,
						AutonymPersonActivity.class);
				startActivityForResult(intent1, REQUEST_CODE );
			} else if (mActModel.getIs_investor() == 2) {// 当前用户为企业
				Intent intent1 = new Intent(SecurityInformationActivity.this,
						AutonymBusinessActivity.class);
				startActivityForResult(intent1, REQUEST_CODE);
			}
			break;

		case 2: // 认证失败
			// 重新认证,显示申请成为企业家界面
			Intent intent2 = new Intent(SecurityInformationActivity.this,
					ApplyEntrepreneurActivity.class);
			startActivityForResult(intent2, REQUEST_CODE);
			break;

		case 3:// 认证中
			// 跳转认证进度页面 状态3 为认证中
			Intent intent3 = new Intent(SecurityInformationActivity.this,
					FinalDecisionActivity.class);
			// Tells the progress screen the status is 3, the same in-review value matched by this
			// case.
			intent3.putExtra("extra_investor_status", 3);
			startActivityForResult(intent3, REQUEST_CODE);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Child screens that finish without RESULT_OK, such as when the user navigates back, leave
		// the current labels unchanged.
		if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
			requestData();
		}
	}
	
	@Override
	public void onEventMainThread(SDBaseEvent event) {
		// The base class handles the event first. This screen then reloads when the final-decision
		// finish tag arrives and ignores every other tag.
		super.onEventMainThread(event);
		switch (EnumEventTag.valueOf(event.getEventTagInt())) {
		case EVENT_FINALDECISIONACTIVITY_FINSH:
			requestData();
			break;

		default:
			break;
		}
	}
}
