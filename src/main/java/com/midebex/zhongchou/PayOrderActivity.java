/*
 * Shows an order's id and deal name from a serialized intent extra, then asks the server for the
 * payment details and turns the reply into the pay button. The ips_bill_no_pay flag picks the
 * request: 1 sends pay_order_coll and any other value sends pay_order. The same choice is made
 * again on refresh and when the web payment screen returns. Both callbacks store the reply in
 * mActModel, and clickBtn_pay reads it to either open the payment page in
 * ProjectDetailWebviewActivity or show pay_info as a toast. A reply with order_status 1 shows an
 * alert whose confirm button closes this screen.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnRightButtonClickListener;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.PayOrderActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

public class PayOrderActivity extends BaseActivity implements OnClickListener
{
	public final static String EXTRA_ACT_PAYORDER_MODEL="extra_act_payorder_model";
	/**
	 * Has the value 1, the same as
	 * ProjectDetailWebviewActivity.ACT_PROJECTDETAILWEBVIEW_RESULTCODE, which is the code
	 * clickBtn_pay actually passes. onActivityResult's request-code check matches only because
	 * both constants are 1.
	 */
	public final static int ACT_PAYORDER_REQUEST_CODE=1;

	
	@ViewInject(R.id.act_payorder_title)
	private SDSimpleTitleView mTitle;
	
	@ViewInject(R.id.act_payorder_tv_deal_name)
	private TextView mTv_deal_name;
	@ViewInject(R.id.act_payorder_tv_order_id)
	private TextView mTv_order_id;
	@ViewInject(R.id.act_payorder_btn_pay)
	private Button mBtn_pay;
	
	/**
	 * Set once in initIntentInfo. init and both request methods call getters on it without a null
	 * check, so the launching intent must carry EXTRA_ACT_PAYORDER_MODEL.
	 */
	private PayOrderExtraModel mPayOrderExtraModel;
	/**
	 * Holds the latest server reply and is null until the first one arrives. While it is null,
	 * clickBtn_pay does nothing.
	 */
	private PayOrderActModel mActModel;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_payorder);
		ViewUtils.inject(this);
		init();
	}
	
	/**
	 * Order matters here. register needs mBtn_pay, which ViewUtils.inject has already filled.
	 * initIntentInfo must run before initTitle, initView and the request choice, because they all
	 * read mPayOrderExtraModel.
	 */
	private void init()
	{
		register();
		initIntentInfo();
		initTitle();
		initView();
		// For example, ips_bill_no_pay 1 sends pay_order_coll, while 0 or 2 sends pay_order.
		if(mPayOrderExtraModel.getIps_bill_no_pay()==1)
		{
			requestInterfacePayOrderColl();
		}else 
		{
			requestInterfacePay_order();			
		}
	}
	
	/**
	 * Sends the payment mode but not the pay_score and credit that pay_order sends. It does
	 * nothing at all when the order id is empty.
	 */
	private void requestInterfacePayOrderColl() 
	{
		if (confirmRequestParamsSuccess()) 
		{
			RequestModel model = new RequestModel();
			model.putAct("pay_order_coll");
			model.putUser();	
			model.put("order_id", mPayOrderExtraModel.getOrder_id());
			model.put("paypassword", mPayOrderExtraModel.getPaypassword());
			model.put("is_continue_pay", mPayOrderExtraModel.isContinueCredit);
			model.put("ips_bill_no_pay", mPayOrderExtraModel.getIps_bill_no_pay());
			model.put("payment", mPayOrderExtraModel.getPayment());
			
			SDRequestCallBack<PayOrderActModel> callback = new SDRequestCallBack<PayOrderActModel>() 
			{
				private Dialog dialog = null;
				
				@Override
				public void onStart()
				{
					// The dialog lives in this callback instance so that onFinish dismisses the
					// same dialog, even if a refresh starts another request.
					dialog = SDDialogUtil.showLoading("");
				}
				
				@Override
				public void onFinish()
				{
					if (dialog != null)
					{
						dialog.dismiss();
					}
				}
				
				@Override
				public void onSuccessModel(PayOrderActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Stored before the response code is checked, so a reply with a code other
						// than 1 still replaces the model that clickBtn_pay reads.
						mActModel = actModel;
						
						switch (actModel.getResponse_code())
						{
						case 1:
							// pay_money wins. A value of 12.00 is shown after a yuan sign inside
							// the label, and pay_money_format is used only when pay_money is
							// empty. If both are empty, the button keeps its old text.
							if (!TextUtils.isEmpty(actModel.getPay_money())) 
							{
								SDViewBinder.setViewText(mBtn_pay, "确定支付（"+"￥"+actModel.getPay_money()+" )");
							} else if(!TextUtils.isEmpty(actModel.getPay_money_format()))
							{
								SDViewBinder.setViewText(mBtn_pay, "确定支付（"+actModel.getPay_money_format()+" )");
							}
							
							// Nothing in this class makes the button visible again, so a later
							// reply with show_pay_btn 1 does not bring it back.
							if (actModel.getShow_pay_btn()==0)
							{
								mBtn_pay.setVisibility(View.GONE);
							}
							
							if (actModel.getOrder_status()==1) 
							{
								CustomDialog.alert(actModel.getInfo(), "确定",
										new CustomDialog.OnConfirmListener()
								{
									@Override
									public void onConfirmListener()
									{
										// Tells the caller the order is settled before this screen
										// closes.
										setResult(RESULT_OK);
										finish();
									}
								});
							}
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
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.act_payorder_btn_pay:
			clickBtn_pay();
			break;
		default:
				break;
		}
	}
	
	/**
	 * Reads ips_bill_no_pay from the server reply, not from the extra. A value of 1 opens pay_wap
	 * when it is present. Otherwise is_wap 1 opens pay_wap, and any other is_wap shows pay_info as
	 * a toast. An empty URL or empty text leaves the tap with no effect.
	 */
	private void clickBtn_pay()
	{
		if (mActModel!=null)
		{
			if (mActModel.getIps_bill_no_pay()==1) {
				if (!TextUtils.isEmpty(mActModel.getPay_wap()))
				{
					Intent intent=new Intent(this, ProjectDetailWebviewActivity.class);
					intent.putExtra(ProjectDetailWebviewActivity.EXTRA_URL, mActModel.getPay_wap());
					// The request code is 1 here, the same as ACT_PAYORDER_REQUEST_CODE, so
					// onActivityResult refreshes the order when the web page closes.
					this.startActivityForResult(intent,ProjectDetailWebviewActivity.ACT_PROJECTDETAILWEBVIEW_RESULTCODE);
				}
			}else 
			{
				if (mActModel.getIs_wap()==1)
				{
					if (!TextUtils.isEmpty(mActModel.getPay_wap())) 
					{
						Intent intent=new Intent(this, ProjectDetailWebviewActivity.class);
						intent.putExtra(ProjectDetailWebviewActivity.EXTRA_URL, mActModel.getPay_wap());
						this.startActivityForResult(intent,ProjectDetailWebviewActivity.ACT_PROJECTDETAILWEBVIEW_RESULTCODE);
					}
				}else 
				{
					if (!TextUtils.isEmpty(mActModel.getPay_info())) 
					{
						SDToast.showToast(mActModel.getPay_info());
					}
				}
			}
			
			
		}
	}
	
	/**
	 * Adds pay_score and credit to the fields the collection request sends.
	 */
	private void requestInterfacePay_order()
	{
		if (confirmRequestParamsSuccess()) 
		{
			RequestModel model = new RequestModel();
			model.putAct("pay_order");
			model.putUser();	
			model.put("order_id", mPayOrderExtraModel.getOrder_id());
			model.put("payment", mPayOrderExtraModel.getPayment());
			model.put("paypassword", mPayOrderExtraModel.getPaypassword());
			model.put("pay_score", mPayOrderExtraModel.getPay_score());
			model.put("credit", mPayOrderExtraModel.getCredit());
			model.put("is_continue_pay", mPayOrderExtraModel.isContinueCredit);
			model.put("ips_bill_no_pay", mPayOrderExtraModel.getIps_bill_no_pay());
			
			SDRequestCallBack<PayOrderActModel> callback = new SDRequestCallBack<PayOrderActModel>() 
			{
				private Dialog dialog = null;
				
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
				}
				
				@Override
				public void onSuccessModel(final PayOrderActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						mActModel = actModel;
						
						switch (actModel.getResponse_code())
						{
						case 1:
							// Unlike the collection path, there is no fallback to
							// pay_money_format.
							if (!TextUtils.isEmpty(actModel.getPay_money())) 
							{
								SDViewBinder.setViewText(mBtn_pay, "确定支付（"+"￥"+actModel.getPay_money()+" )");
							}
							
							if (actModel.getShow_pay_btn()==0) 
							{
								mBtn_pay.setVisibility(View.GONE);
							}
							
							if (actModel.getOrder_status()==1) 
							{
								CustomDialog.alert(actModel.getInfo(), "确定",
										new CustomDialog.OnConfirmListener()
								{
									@Override
									public void onConfirmListener()
									{
										// When isContinueCredit is 0, the account list opens
										// before this screen closes. Any other value just closes
										// it, and no result is set.
										if (mPayOrderExtraModel.isContinueCredit==0)
										{
											Intent intent = new Intent(PayOrderActivity.this,UcAccountListActivity.class);
											startActivity(intent);
										}
										finish();
									}
								});
							}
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
	 * Both null and an empty order id return false, because TextUtils.isEmpty treats them alike.
	 * That silently skips the request.
	 */
	private boolean confirmRequestParamsSuccess()
	{
		String order_id=mPayOrderExtraModel.getOrder_id();
		if (TextUtils.isEmpty(order_id)) 
		{
			return false;
		}else 
		{
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// ProjectDetailWebviewActivity.finish always sets result code 1. So any way of leaving the
		// payment page, whether back key or title button, re-requests the order state here.
		if (requestCode==ACT_PAYORDER_REQUEST_CODE&&resultCode==ProjectDetailWebviewActivity.ACT_PROJECTDETAILWEBVIEW_RESULTCODE) 
		{
			if (mPayOrderExtraModel.getIps_bill_no_pay()==1) 
			{
				requestInterfacePayOrderColl();
			}else 
			{
				requestInterfacePay_order();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	private void register()
	{		
		mBtn_pay.setOnClickListener(this);
	}
	
	private void initIntentInfo()
	{
		mPayOrderExtraModel=(PayOrderExtraModel) getIntent().getExtras().getSerializable(EXTRA_ACT_PAYORDER_MODEL);
	}
	
	private void initTitle()
	{
		mTitle.setTitle("提交订单");
		mTitle.setLeftLinearLayout(new OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View v)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
		// The right title button refreshes by repeating the same request choice that init made.
		mTitle.setRightLinearLayout(new OnRightButtonClickListener()
		{
			
			@Override
			public void onRightBtnClick(View v)
			{
				if (mPayOrderExtraModel.getIps_bill_no_pay()==1)
				{
					requestInterfacePayOrderColl();
				}else 
				{
					requestInterfacePay_order();
				}
			}
		});
		mTitle.setRightButton("刷新", null, null);
	}
	
	private void initView()
	{
		// Leaves both text views unchanged when the extra is missing.
		if(mPayOrderExtraModel!=null)
		{	
			SDViewBinder.setViewText(mTv_order_id,mPayOrderExtraModel.getOrder_id());
			SDViewBinder.setViewText(mTv_deal_name, mPayOrderExtraModel.getDeal_name());
		}
	}
}
