/*
 * Dialog that submits an investment amount and a partner flag for a deal, with headings chosen by
 * a box id. Constructing it shows it, and onCreate sizes the window and binds the views. For two
 * known box ids, onCreate also sets the title and the amount heading. Confirm posts the amount as
 * typed with the partner flag and the deal id, and the callback's finish step closes the loading
 * dialog and this dialog.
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
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDUIUtil;

/**
 * 投资金额对话框
 */
public class DialogInvestorSaveMoney extends Dialog implements View.OnClickListener{
	private ClearEditText edMoney;
	private TextView tvCancel,tvConfirm,tvTitle,tvTitleMoney;
	private SlipButton sbSlipbtn;
	/**
	 * Starts at 2, so an untouched slip button sends is_partner 2. Toggling the button on gives 1,
	 * and toggling it off gives 2.
	 */
	private int is_partner = 2;
	private Activity mActivity;
	/**
	 * mBoxid selects the headings in setupView; mTitle is shown only for the two box ids handled
	 * there.
	 */
	private String mId,mTitle,mBoxid;
	public DialogInvestorSaveMoney(Activity activity,String id,String boxid,String title) {
		super(activity,R.style.MyDialog);
		this.mActivity = activity;
		this.mId = id;
		this.mTitle = title;
		this.mBoxid = boxid;
		// The fields are set first because show() runs onCreate, which reads mActivity, mTitle and
		// mBoxid.
		show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_investor_save_money);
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
		// "append_money" shows mTitle with a lead-investment amount heading, and
		// "append_one_money" shows it with an additional-amount heading. Any other box id, null
		// included, keeps the layout's own text.
		if ("append_money".equals(mBoxid)) {
			tvTitle.setText(mTitle);
			tvTitleMoney.setText("\"领投\"投资金额");
		}
		if ("append_one_money".equals(mBoxid)) {
			tvTitle.setText(mTitle);
			tvTitleMoney.setText("追加投资金额");
		}
	}
	private void setDialogAttribute()
	{
		Window window = getWindow();
		window.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams p = window.getAttributes();
		// The width is 80% of the screen width, truncated: a 720 px screen gives 576 px.
		p.width = (int)(SDUIUtil.getScreenWidth(mActivity) *0.8);
		p.dimAmount=0.4f;
		window.setAttributes(p);
		setCanceledOnTouchOutside(true);
	}
	
	private void findViewById() {
		tvTitle = (TextView) findViewById(R.id.dialog_investor_save_money_tv_title);
		tvTitleMoney = (TextView) findViewById(R.id.dialog_investor_save_money_tv_title_money);
		edMoney = (ClearEditText) findViewById(R.id.dialog_investor_save_money_et_money);
		tvConfirm = (TextView) findViewById(R.id.dialog_investor_save_money_tv_confirm);
		tvCancel = (TextView) findViewById(R.id.dialog_investor_save_money_tv_cancel);
		sbSlipbtn = (SlipButton) findViewById(R.id.dialog_investor_save_money_sb_slipbtn);
		sbSlipbtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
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
		case R.id.dialog_investor_save_money_tv_confirm:
			clickConfirm();
			break;
		case R.id.dialog_investor_save_money_tv_cancel:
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
		// Sends at once with no input check, so an empty amount goes as an empty string.
		requestRecommendSaveInterface();
	}
	
	private void requestRecommendSaveInterface()
	{
		// There is no user-center model check here; the request is built and sent on every
		// confirm.
		RequestModel model = new RequestModel();
		model.putAct("investor_save_money");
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

				// Closes this dialog, together with the loading dialog, after the request
				// finishes.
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
