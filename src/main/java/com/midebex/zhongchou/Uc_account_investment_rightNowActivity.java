/*
 * Lets the user record a return payout for one investment record, passed in as a serialized
 * InvestmentModel under "extra_model". onCreate fills read-only text views from that model, then
 * wires the send button. A tap reads the remarks field and stops with a toast when it is empty.
 * Otherwise it posts the record id and the remarks to the "uc_account_setrepay" act while a
 * loading dialog is shown. On response code 1 the screen finishes with RESULT_OK.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.InvestmentModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

/**
 * @ClassName: Uc_account_investment_rightNowActivity 
 * @Description: 立即发放界面
 */
public class Uc_account_investment_rightNowActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.tv_investment_user_name)
	private TextView mTv_inverstment_user_name;
	@ViewInject(R.id.tv_investment_format_deal_price)
	private TextView mTv_investment_format_deal_price;
	@ViewInject(R.id.tv_investment_order_status_info)
	private TextView mTv_inverstment_order_status_info;
	@ViewInject(R.id.tv_investment_format_pay_time)
	private TextView mTv_inverstment_format_pay_time;
	@ViewInject(R.id.tv_investment_transfer_share)
	private TextView mTv_inverstment_transfer_share;
	@ViewInject(R.id.tv_investment_stock_value)
	private TextView mTv_inverstment_stock_value;
	@ViewInject(R.id.tv_investment_user_stock)
	private TextView mTv_inverstment_user_stock;
	@ViewInject(R.id.tv_investment_sendout)
	private TextView mTv_investment_sendout;
	@ViewInject(R.id.et_investment_remarks)
	private EditText mEt_investment_remarks;
	
	private InvestmentModel mInvestmentModel;
	
	/**
	 * Remarks text captured by verifyRequestParams and later sent as repay_memo, so
	 * requestInterface depends on that validation running first.
	 */
	private String StrRemarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_uc_account_investment_return);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initTitle();
		// initIntent must precede addViewInfo, which reads the model it stores.
		initIntent();
		addViewInfo();
		initRegister();
	}
	
	private void initRegister() {
		mTv_investment_sendout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickSendOut();
			}
		});
		
	}

	protected void clickSendOut() {
		// Validation also stores the remarks in StrRemarks, so it has to run before the request is
		// built.
		if(verifyRequestParams()) {
			requestInterface();
		}
	}

	private void requestInterface() {
		RequestModel model = new RequestModel();
		model.putAct("uc_account_setrepay");
		model.putUser();
		model.put("id", mInvestmentModel.getId());
		model.put("repay_memo", StrRemarks);
		
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
			// Loading dialog kept between onStart and onFinish of this single request.
			private Dialog dialog;
			
			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			};
			
			@Override
			public void onFinish() {
				// Guards the dismiss for the case where onStart never created a dialog.
				if(dialog != null) {
					dialog.dismiss();
				}
			};
			
			@Override
			public void onSuccessModel(BaseModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					// Only code 1 closes the screen; any other code leaves the user on the form
					// with the remarks still entered.
					case 1:
						Uc_account_investment_rightNowActivity.this.setResult(RESULT_OK);
						Uc_account_investment_rightNowActivity.this.finish();
						break;
						
					default:
						break;
					}
				}
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**验证请求参数*/
	private boolean verifyRequestParams() {
		boolean flag = true;
		
		StrRemarks = mEt_investment_remarks.getText().toString();
		
		// TextUtils.isEmpty is true for null and for a zero-length string, but text made only of
		// spaces still passes.
		if(TextUtils.isEmpty(StrRemarks)) {
			SDToast.showToast("请输入备注信息！");
			
			flag = false;
		}
		
		return flag;
	}

	private void addViewInfo() {
		// Without a model, every field keeps the text from its layout.
		if(mInvestmentModel != null) {
			SDViewBinder.setViewText(mTv_inverstment_user_name, mInvestmentModel.getUser_name());
			SDViewBinder.setViewText(mTv_investment_format_deal_price, mInvestmentModel.getFormat_deal_price());
			SDViewBinder.setViewText(mTv_inverstment_order_status_info, mInvestmentModel.getOrder_status_info());
			SDViewBinder.setViewText(mTv_inverstment_format_pay_time, mInvestmentModel.getFormat_pay_time());
			// The percent sign is appended to the raw value exactly as the model returns it.
			SDViewBinder.setViewText(mTv_inverstment_transfer_share, mInvestmentModel.getTransfer_share()+"%");
			SDViewBinder.setViewText(mTv_inverstment_stock_value, mInvestmentModel.getStock_value());
			SDViewBinder.setViewText(mTv_inverstment_user_stock, mInvestmentModel.getUser_stock()+"%");
		}
	}

	private void initIntent() {
		Bundle extras = getIntent().getExtras();
		mInvestmentModel = (InvestmentModel) extras.getSerializable("extra_model");
	}

	/**初始化标题*/
	private void initTitle() {
		mTitle.setTitle("发放回报");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
			    finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}
	
}
