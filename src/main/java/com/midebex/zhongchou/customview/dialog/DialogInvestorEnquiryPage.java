/*
 * Confirmation dialog that asks whether to enquire on a deal and routes the server's reply to the
 * next step. Constructing it shows it, and onCreate sizes the window, binds the views and fills in
 * the count. Confirm posts the yes/no choice with the deal id, and the reply's status then opens
 * an enquiry form, a money form, an alert, or a confirm that posts a delete request. Each request
 * callback shows a loading dialog, and its finish step closes both that dialog and this one.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.LeadInvestorApplicationActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.view.dialog.CustomDialog;

/**
 * 询价确认对话框
 */
public class DialogInvestorEnquiryPage extends Dialog implements View.OnClickListener{

	private TextView mTvCancel;
	private TextView mTvConfirm;
	private RadioButton mRbYes,mRbNo;
	private RadioGroup mRgRg;
	private TextView mTvCount;
	private TextView mTvCountHint;
	
	private Activity mActivity;
	/**
	 * Deal id sent as deal_id with each request and passed on to the follow-up dialogs.
	 */
	private String mId;
	private String mCount;
	public DialogInvestorEnquiryPage(Activity activity,String id,String count) {
		super(activity,R.style.MyDialog);
		this.mActivity = activity;
		this.mId = id;
		this.mCount = count;
		// The fields are assigned before show() because the first show() runs onCreate, which
		// reads mActivity and mCount.
		show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_continue_investor_application);
		init();
	}
	private void init()
	{
		setDialogAttribute();
		findViewById();
		// Runs last because it writes to mTvCount, which findViewById binds.
		setupView();
	}
	
	private void setupView() {
		mTvCount.setText(mCount);
	}
	private void setDialogAttribute()
	{
		Window window = getWindow();
		window.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams p = window.getAttributes();
		// The width is 80% of the screen width, truncated: a 1080 px screen gives 864 px.
		p.width = (int)(SDUIUtil.getScreenWidth(mActivity) *0.8);
		p.dimAmount=0.4f;
		window.setAttributes(p);
		setCanceledOnTouchOutside(true);
	}
	
	private void findViewById() {
		mRgRg = (RadioGroup) findViewById(R.id.dialog_continue_investor_application_rg_rg);
		mRbYes = (RadioButton) findViewById(R.id.dialog_continue_investor_application_rb_yes);
		// Replacing the layout ids with 1 and 0 lets getCheckedRadioButtonId() be sent directly as
		// the enquiry value: 1 for yes, 0 for no, and -1 when neither is checked.
		mRbYes.setId(1);
		mRbNo = (RadioButton) findViewById(R.id.dialog_continue_investor_application_rb_no);
		mRbNo.setId(0);
		
		mTvConfirm = (TextView) findViewById(R.id.dialog_continue_investor_application_tv_confirm);
		mTvCancel = (TextView) findViewById(R.id.dialog_continue_investor_application_tv_cancel);
		mTvConfirm.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
		mTvCount = (TextView) findViewById(R.id.dialog_continue_investor_application_tv_count);
		mTvCountHint = (TextView) findViewById(R.id.tv_count_hint);
		    
		mTvCountHint.setText("温馨提示:每个项目有" + mCount + "次的询价机会，创业者拒绝" + mCount +"次之后，您将不能在询价，只能以最终估值认筹该项目，请谨慎填写你能接受的项目估值!");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_continue_investor_application_tv_confirm:
			clickConfirm();
			break;
		case R.id.dialog_continue_investor_application_tv_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}


	/**
	 * 确定
	 */
	private void clickConfirm() {
		requestInvestorEnquiryPage();
	}
	
	private void requestInvestorEnquiryPage() {
		// When the app holds no user-center model, nothing is sent and the dialog stays open.
		if(App.getApplication().getUcCenterActModel()!=null)
		{
			RequestModel model = new RequestModel();
			model.putAct("investor_enquiry_page");
			model.putUser();
			model.put("deal_id", mId);
			model.put("enquiry", mRgRg.getCheckedRadioButtonId());

			SDRequestCallBack<LeadInvestorApplicationActModel> callback = new SDRequestCallBack<LeadInvestorApplicationActModel>() 
			{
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

					// Closes this page dialog after the request; the follow-up dialogs opened in
					// result() are separate instances, so they stay up.
					dismiss();
				}

				@Override
				public void onSuccessModel(
						LeadInvestorApplicationActModel actModel) {
					if (!(SDInterfaceUtil.isActModelNull(actModel)))
					{
						switch (actModel.getResponse_code())
						{
							// Only response code 1 reaches result(); for any other code only the
							// onFinish cleanup applies.
							case 1:
								result(actModel);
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
	 * Maps the reply's status to the next step. Status 1 opens the full enquiry form, and 2 or 4
	 * opens the money-only form. Status 3, 5 or 8 shows the server's info in an alert, 7 asks for
	 * confirmation before requestDeleteLeaderInvestor, and any other status does nothing.
	 */
	private void result(LeadInvestorApplicationActModel actModel) {
		if (actModel.getStatus() ==1) {
			new DialogInvestorEnquirySave(mActivity, mId);
		} else if (actModel.getStatus() ==2) {
			new DialogInvestorEnquirymoneySave(mActivity, mId);
		} else if (actModel.getStatus() ==3) {
			CustomDialog.alert(actModel.getInfo(), "确定", null);
		} else if (actModel.getStatus() ==4) {
			new DialogInvestorEnquirymoneySave(mActivity, mId);
		} else if (actModel.getStatus() ==5) {
			CustomDialog.alert(actModel.getInfo(), "确定", null);
		} else if (actModel.getStatus() ==7) {
			CustomDialog.confirm(actModel.getInfo(), "确定", "取消", new CustomDialog.OnConfirmListener() {
				
				@Override
				public void onConfirmListener() {
					requestDeleteLeaderInvestor();
				}
			}, null);
		} else if (actModel.getStatus() ==8) {
			CustomDialog.alert(actModel.getInfo(), "确定", null);
		}
	}
	
	private void requestDeleteLeaderInvestor()
	{
		// Uses the same guard as the enquiry request and sends only deal_id. The callback only
		// manages the loading dialog and closes this dialog.
		if(App.getApplication().getUcCenterActModel()!=null)
		{
			RequestModel model = new RequestModel();
			model.putAct("delete_leader_investor");
			model.putUser();
			model.put("deal_id", mId);
			
			SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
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
					
					dismiss();
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

}
