/*
 * Form dialog for submitting a full enquiry on a deal: valuation, investment amount, reason, help
 * offered and a partner flag. Constructing it shows it, and onCreate sizes the window and binds
 * the fields and the slip button. Confirm first runs checkParameters, which stops at the first
 * empty field, and only then posts all the values with the deal id. The request callback shows a
 * loading dialog, and when it finishes it closes both that dialog and this form.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SlipButton;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;

/**
 * 提交询价对话框
 */
public class DialogInvestorEnquirySave extends Dialog implements View.OnClickListener{

	
	private ClearEditText mProjectAppraisement,mInvestMoney;
	private EditText mInvestReason,mHelpreason;
	private TextView tvCancel,tvConfirm;
	private SlipButton sbSlipbtn;
	/**
	 * Partner flag sent as is_partner: 1 while the slip button is on and 2 when it is off. It
	 * stays 1 until the button is first toggled.
	 */
	private int is_partner = 1;
	private Activity mActivity;
	private String mId;
	
	public DialogInvestorEnquirySave(Activity activity,String id) {
		super(activity,R.style.MyDialog);
		this.mActivity = activity;
		this.mId = id;
		// show() triggers onCreate, which needs mActivity, so the fields are set first.
		show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_project_enquiry);
		init();
	}
	private void init()
	{
		setDialogAttribute();
		findViewById();
		setupView();
	}
	
	private void setupView() 
	{
	}
	private void setDialogAttribute()
	{
		Window window = getWindow();
		window.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams p = window.getAttributes();
		// The width is 80% of the screen width, truncated toward zero: a 720 px screen gives 576
		// px.
		p.width = (int)(SDUIUtil.getScreenWidth(mActivity) *0.8);
		p.dimAmount=0.4f;
		window.setAttributes(p);
		setCanceledOnTouchOutside(true);
	}
	
	private void findViewById() {
		
		mProjectAppraisement = (ClearEditText) findViewById(R.id.dialog_project_enquiry_et_project_appraisement);
		mInvestMoney = (ClearEditText) findViewById(R.id.dialog_project_enquiry_et_invest_money);
		mInvestReason = (EditText) findViewById(R.id.dialog_project_enquiry_et_invest_reason);
		mHelpreason = (EditText) findViewById(R.id.dialog_project_enquiry_et_helpreason);
		
		tvConfirm = (TextView) findViewById(R.id.dialog_project_enquiry_tv_confirm);
		tvCancel = (TextView) findViewById(R.id.dialog_project_enquiry_tv_cancel);
		sbSlipbtn = (SlipButton) findViewById(R.id.dialog_project_enquiry_sb_slipbtn);
		sbSlipbtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				// Only updates the field; the value is read when the request is built.
				if (CheckState) {
					is_partner = 1;
				} else {
					is_partner = 2;
				}
			}
		});
		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}
	/**
	 * Checks the valuation, amount, reason and help text in that order. Only the first empty field
	 * is flagged, with a red hint and a shake, and the method returns true only when all four have
	 * text. For example, with the valuation filled and the amount empty, the amount field shakes
	 * and the last two fields are not checked. Text made only of spaces counts as filled.
	 */
	private boolean checkParameters() {
		boolean shouldExecuteOnResume = false;
		if (TextUtils.isEmpty(mProjectAppraisement.getText().toString())) {
			mProjectAppraisement.setHintTextColor(Color.RED);
			mProjectAppraisement.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake_x));
		} else if (TextUtils.isEmpty(mInvestMoney.getText().toString())) {
			mInvestMoney.setHintTextColor(Color.RED);
			mInvestMoney.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake_x));
		} else if (TextUtils.isEmpty(mInvestReason.getText().toString())) {
			mInvestReason.setHintTextColor(Color.RED);
			mInvestReason.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake_x));
		} else if (TextUtils.isEmpty(mHelpreason.getText().toString())) {
			mHelpreason.setHintTextColor(Color.RED);
			mHelpreason.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.shake_x));
		} else {
			shouldExecuteOnResume = true;
		}
		return shouldExecuteOnResume;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_project_enquiry_tv_confirm:
			clickConfirm();
			break;
		case R.id.dialog_project_enquiry_tv_cancel:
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
		// If the form is invalid, it stays open and no request is sent.
		if (checkParameters()) {
			requestInvestorEnquirySave();
		}
		
	}
	
	private void requestInvestorEnquirySave()
	{
		// With no user-center model, nothing is sent and the form stays open.
		if(App.getApplication().getUcCenterActModel()!=null)
		{
			RequestModel model = new RequestModel();
			model.putAct("investor_enquiry_save");
			model.putUser();
			model.put("deal_id", mId);
			// The amount and the valuation are sent as raw strings; no number parsing happens
			// here.
			model.put("money", mInvestMoney.getText().toString());
			model.put("is_partner", is_partner);
			model.put("stock_value", mProjectAppraisement.getText().toString());
			model.put("investment_reason", mInvestReason.getText().toString());
			model.put("funding_to_help", mHelpreason.getText().toString());

			SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() 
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

					// Closes this form, together with the loading dialog, in the finish callback.
					dismiss();
				}

				@Override
				public void onSuccessModel(BaseModel actModel) 
				{
					if (!(SDInterfaceUtil.isActModelNull(actModel)))
					{
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}

}
