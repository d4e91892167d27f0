/*
 * Shows rows of price-inquiry responses for a project and lets the user accept or decline an
 * inquiry. getItemView hides the status text and both buttons, binds the model's fields plus one
 * shared image, then sets visibility from the status and is_view_button values. The buttons go
 * through clickOk or clickCancle for confirmation, then requestOk or requestCancle. Those post to
 * the investor review action with type 0 and ask mInterfaceRefreshActivity to reload when the
 * response code is 1.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Apply_list_investor_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

/**
 * 询价信息
 *
 */
public class Apply_list_oneAdapter extends SDBaseAdapter<Apply_list_investor_listModel>
{
	
	/**
	 * One image shared by every row rather than taken from the model; getItemView reads it on each
	 * bind, so set it with setImage before rows are drawn.
	 */
	private String image;
	
	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	private InterfaceRefreshActivity mInterfaceRefreshActivity;
	
	/**
	 * Sent as "type" with both decisions; its value is fixed at 0.
	 */
	private static final int mType = 0;
	
	private static final int statusCancle = 0;
	private static final int statusOk = 1;
	
	public Apply_list_oneAdapter(List<Apply_list_investor_listModel> listModel, Activity activity,InterfaceRefreshActivity interfaceRefreshActivity) 
	{
		super(listModel, activity);
		mInterfaceRefreshActivity = interfaceRefreshActivity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,final Apply_list_investor_listModel model) 
	{
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.item_uc_account_applylist_one, null);
		}
		
		ImageView iv_apply_list_image = ViewHolder.get(convertView, R.id.iv_apply_list_image);
		
		TextView tv_apply_list_id = ViewHolder.get(convertView, R.id.tv_apply_list_id);
		TextView tv_apply_list_user_name = ViewHolder.get(convertView, R.id.tv_apply_list_user_name);
		TextView tv_apply_list_stock_value = ViewHolder.get(convertView, R.id.tv_apply_list_stock_value);
		TextView tv_apply_list_format_money = ViewHolder.get(convertView, R.id.tv_apply_list_format_money);
		TextView tv_apply_list_format_create_time = ViewHolder.get(convertView, R.id.tv_apply_list_format_create_time);
		TextView tv_investment_reason = ViewHolder.get(convertView, R.id.tv_investment_reason);
		TextView tv_funding_to_help = ViewHolder.get(convertView, R.id.tv_funding_to_help);
		// Hidden first because a recycled row may keep the visibility of the item it last showed;
		// the checks below turn views back on.
		TextView tv_apply_list_investor_money_status_info = ViewHolder.get(convertView, R.id.tv_apply_list_investor_money_status_info);
		tv_apply_list_investor_money_status_info.setVisibility(View.GONE);
		
		TextView tv_apply_list_status_ok = ViewHolder.get(convertView, R.id.tv_apply_list_status_ok);
		tv_apply_list_status_ok.setVisibility(View.GONE);
		TextView tv_apply_list_status_cancle = ViewHolder.get(convertView, R.id.tv_apply_list_status_cancle);
		tv_apply_list_status_cancle.setVisibility(View.GONE);
		
		if(model!=null)
		{
			SDViewBinder.setImageView(iv_apply_list_image, getImage());
			
			SDViewBinder.setViewText(tv_apply_list_id, model.getId());
			SDViewBinder.setViewText(tv_apply_list_user_name, model.getUser_name());
			// The stock value is shown with a yuan-sign prefix, so 5000 is displayed as "￥5000".
			SDViewBinder.setViewText(tv_apply_list_stock_value, "￥" + model.getStock_value());
			SDViewBinder.setViewText(tv_apply_list_format_money, model.getFormat_money());
			SDViewBinder.setViewText(tv_apply_list_format_create_time, model.getFormat_create_time());
			SDViewBinder.setViewText(tv_investment_reason,model.getInvestment_reason());
			SDViewBinder.setViewText(tv_funding_to_help,model.getFunding_to_help());
			SDViewBinder.setViewText(tv_apply_list_investor_money_status_info,model.getInvestor_money_status_info());
		}
		// Status 1 or 0 reveals the money status text; any other status leaves it hidden.
		if (model.getStatus() == statusOk || model.getStatus() == statusCancle)
		{
			tv_apply_list_investor_money_status_info.setVisibility(View.VISIBLE);
		}
		// An is_view_button of 1 overrides the status check: both buttons appear and the text is
		// hidden again. For example, status 1 with is_view_button 1 shows only the buttons, while
		// status 2 with is_view_button 0 shows neither the text nor the buttons.
		if (model.getIs_view_button() == 1) 
		{
			tv_apply_list_status_ok.setVisibility(View.VISIBLE);
			tv_apply_list_status_cancle.setVisibility(View.VISIBLE);
			tv_apply_list_investor_money_status_info.setVisibility(View.GONE);
		}
		
		// Listeners are reattached on every bind so a recycled row acts on the model now bound.
		tv_apply_list_status_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				clickOk(model);
			}
		});
		
		tv_apply_list_status_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				clickCancle(model);
			}
		});
		return convertView;
	}
	
	/**
	 * Only the positive button sends the decline through requestCancle; the negative button just
	 * closes the dialog.
	 */
	protected void clickCancle(final Apply_list_investor_listModel model)
	{
		String messageContent = "是否要拒绝该询价？";
		String btnNameOk = "确定";
		String btnNameCancle = "取消";
		SDDialogUtil.showView(messageContent, null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				requestCancle(model);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		}, btnNameOk, btnNameCancle).show();
	}
	
	protected void requestCancle(Apply_list_investor_listModel investor_listModel)
	{
		// Posts this inquiry's id with status 0 and type mType to uc_account_investor /
		// investor_examine, together with whatever putUser adds.
		RequestModel model = new RequestModel();
		model.putActAndAct_2("uc_account_investor","investor_examine");
		model.putUser();
		model.put("id", investor_listModel.getId());
		model.put("status",0);
		model.put("type", mType);
		
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() 
		{
			// Holds the loading dialog from onStart so onFinish can close it; the null check skips
			// dismissal when none was stored.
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
			}
			@Override
			public void onSuccessModel(BaseModel actModel) 
			{
				// A response that isActModelNull flags stops here without a refresh.
				if (SDInterfaceUtil.isActModelNull(actModel)) 
				{
					return;
				}

				// Only response code 1 reloads the host list; other codes change nothing here.
				switch (actModel.getResponse_code()) 
				{
				case 1:
					mInterfaceRefreshActivity.refreshAct();
					break;

				default:
					break;
				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	protected void clickOk(final Apply_list_investor_listModel model)
	{
		// The prompt appends the model's stock value, warning that the project's financing amount
		// becomes that value once the inquiry is accepted.
		String messageContent = "是否要通过该询价？通过后您的项目融资金额将会变成"+ model.getStock_value();
		String btnNameOk = "确定";
		String btnNameCancle = "取消";
		SDDialogUtil.showView(messageContent, null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				requestOk(model);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		}, btnNameOk, btnNameCancle).show();
	}
	
	/**
	 * Same request and callback as requestCancle except that status is 1.
	 */
	protected void requestOk(Apply_list_investor_listModel investor_listModel)
	{
		RequestModel model = new RequestModel();
		model.putActAndAct_2("uc_account_investor","investor_examine");
		model.putUser();
		model.put("id", investor_listModel.getId());
		model.put("status",1);
		model.put("type", mType);
		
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
			}
			@Override
			public void onSuccessModel(BaseModel actModel) 
			{
				if (SDInterfaceUtil.isActModelNull(actModel)) 
				{
					return;
				}

				switch (actModel.getResponse_code()) 
				{
				case 1:
					mInterfaceRefreshActivity.refreshAct();
					break;

				default:
					break;
				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

}
