/*
 * Sends a contact message about starting a project: the user fills in name, mobile and optional
 * other text, and a "user_message" request carries them with the user's data. The site domain and
 * reply email shown above the form come from the locally stored init model. A tap on submit checks
 * the fields, and only then sends the request; the screen closes when the server answers with code
 * 1.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

public class ProjectOperActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.stv_title)
	private SDSimpleTitleView mTitle;
	/** 官方网站地址 */
	@ViewInject(R.id.tv_site_domain)
	private TextView mTvSiteDomain;
	/** 平台回复邮箱 */
	@ViewInject(R.id.tv_reply_email)
	private TextView mTvReplyEmail;
	@ViewInject(R.id.cet_name)
	private ClearEditText mCetName;
	@ViewInject(R.id.cet_mobile)
	private ClearEditText mCetMobile;
	@ViewInject(R.id.cet_other)
	private ClearEditText mCetOther;
	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;

	/**
	 * Filled by verifyParams and read by requestData, so the request sends the values that were
	 * checked.
	 */
	private String mUsername;
	private String mTel;
	private String mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_oper);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initTitle();
		register();
		initViewInfo();
	}

	private void register() {
		this.mBtnSubmit.setOnClickListener(this);
	}
	private void initTitle() {
		mTitle.setTitle("发起项目操作");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void initViewInfo() {
		InitActModel mInitActModel = InitActModelDao.queryModel();
		// If no init model has been stored, the two text views keep their layout defaults.
		if (mInitActModel != null) {
			SDViewBinder.setViewText(mTvSiteDomain,
					mInitActModel.getSite_domain());
			SDViewBinder.setViewText(mTvReplyEmail,
					mInitActModel.getReply_email());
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
		if (verifyParams()) {
			requestData();
		}
	}

	/**
	 * Name and mobile must be non-empty; the other text may be empty and is sent as an empty
	 * string. Only the first missing field is reported, e.g. with both blank only the name prompt
	 * is shown.
	 */
	private boolean verifyParams() {
		boolean isVerify = false;
		mUsername = this.mCetName.getText().toString();
		mTel = this.mCetMobile.getText().toString();
		mContent = this.mCetOther.getText().toString();
		if (TextUtils.isEmpty(mUsername)) {
			SDToast.showToast("请输入姓名!");
		} else if(TextUtils.isEmpty(mTel)){
			SDToast.showToast("请输入手机号!");
		}else
		{
			isVerify = true;
		}
		return isVerify;
	}

	private void requestData() {
		RequestModel model = new RequestModel();
		model.putAct("user_message");
		model.putUser();
		model.put("user_name", mUsername);
		model.put("tel", mTel);
		model.put("content", mContent);

		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {

			// Set in onStart, so onFinish checks it for null before dismissing.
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
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				switch (actModel.getResponse_code()) {
				// Any code other than 1 keeps the form open with what the user typed.
				case 1:
					finish();
					break;
				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}
}
