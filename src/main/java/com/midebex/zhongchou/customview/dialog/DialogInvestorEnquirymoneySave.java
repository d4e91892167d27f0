/*
 * Dialog that submits only an investment amount and a partner flag for a deal. Constructing it
 * shows it, and onCreate sizes the window and binds the amount field, the slip button and the
 * buttons. Confirm posts the amount text as typed with the deal id. The callback's finish step
 * closes the loading dialog and this dialog.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SlipButton;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDUIUtil;

/**
 * 提交询价投资金额对话框
 */
public class DialogInvestorEnquirymoneySave extends Dialog implements View.OnClickListener{

	
	private ClearEditText edMoney;
	private TextView tvCancel,tvConfirm;
	private SlipButton sbSlipbtn;
	/**
	 * Set to 1 while the slip button is on and 2 when it is off; it starts at 1 before any toggle.
	 */
	private int is_partner = 1;
	private Activity mActivity;
	private String mId;
	
	public DialogInvestorEnquirymoneySave(Activity activity,String id) {
		super(activity,R.style.MyDialog);
		this.mActivity = activity;
		this.mId = id;
		// Called last because show() runs onCreate, which reads mActivity.
		show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_project_investment);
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
		// The width is 80% of the screen width, cast to int: a 1080 px screen gives 864 px.
		p.width = (int)(SDUIUtil.getScreenWidth(mActivity) *0.8);
		p.dimAmount=0.4f;
		window.setAttributes(p);
		setCanceledOnTouchOutside(true);
	}
	
	private void findViewById() {
		edMoney   = (ClearEditText) findViewById(R.id.dialog_project_investor_et_money);
		tvConfirm = (TextView) findViewById(R.id.dialog_project_investor_tv_confirm);
		tvCancel = (TextView) findViewById(R.id.dialog_project_investor_tv_cancel);
		sbSlipbtn = (SlipButton) findViewById(R.id.dialog_project_investor_sb_slipbtn);
		sbSlipbtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				// Stores the flag only; it is read when the request is built.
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
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_project_investor_tv_confirm:
			clickConfirm();
			break;
		case R.id.dialog_project_investor_tv_cancel:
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
		// There is no validation step, so an empty amount is sent as an empty string.
		requestInvestorEnquirymoneySave();
	}
	
	private void requestInvestorEnquirymoneySave()
	{
		// Unlike the enquiry dialogs, this request is not guarded by a user-center model check.
		RequestModel model = new RequestModel();
		model.putAct("investor_enquirymoney_save");
		model.putUser();
		model.put("deal_id", mId);
		model.put("money", edMoney.getText().toString());
		model.put("is_partner", is_partner);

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

				// Closes this dialog, along with the loading dialog, once the request finishes.
				dismiss();
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

}
