/*
 * Shows rows of lead-investor applications and lets the user approve or reject one that is still
 * pending. getItemView hides every optional icon and status view, then turns on only what the
 * row's model calls for. The two status buttons go through clickOk or clickCancle, which ask for
 * confirmation before requestOk or requestCancle posts the decision. Both requests tell the host
 * held in mInterfaceRefreshActivity to reload only when the server answers with response code 1.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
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

public class Apply_list_fourAdapter extends SDBaseAdapter<Apply_list_investor_listModel>
{
	
	/**
	 * Host that reloads after a decision succeeds. The constructor stores it and both request
	 * callbacks call refreshAct on it, so it must be set before any button is pressed.
	 */
	private InterfaceRefreshActivity mInterfaceRefreshActivity;
	
	/**
	 * Status value for which the row shows the approve and reject buttons. requestCancle sends the
	 * same number, 0, as a literal "status".
	 */
	private static final int statusCancle = 0;
	private static final int statusOk = 1;
	
	public Apply_list_fourAdapter(List<Apply_list_investor_listModel> listModel, Activity activity,InterfaceRefreshActivity interfaceRefreshActivity) 
	{
		super(listModel, activity);
		mInterfaceRefreshActivity = interfaceRefreshActivity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,final Apply_list_investor_listModel model) 
	{
		// A recycled row is reused as it is; only a null convertView inflates a new one from the
		// layout.
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.item_uc_account_applylist_four, null);
		}
		
		// Every optional view is hidden first because a recycled row may still show the icons or
		// buttons of the item it last displayed. The branches below only turn on what this model
		// needs, and a null model leaves them all hidden.
		ImageView iv_user_level_icon = ViewHolder.get(convertView, R.id.iv_user_level_icon);
		iv_user_level_icon.setVisibility(View.GONE);
		
		ImageView iv_type = ViewHolder.get(convertView, R.id.iv_type);
		iv_type.setVisibility(View.GONE);
		
		ImageView iv_lead = ViewHolder.get(convertView, R.id.iv_lead);
		iv_lead.setVisibility(View.GONE);
		
		TextView tv_apply_list_mobile = ViewHolder.get(convertView, R.id.tv_apply_list_mobile);
		TextView tv_apply_list_cates = ViewHolder.get(convertView, R.id.tv_apply_list_cates);
		TextView tv_apply_list_user_name = ViewHolder.get(convertView, R.id.tv_apply_list_user_name);
		TextView tv_apply_list_introduce = ViewHolder.get(convertView, R.id.tv_apply_list_introduce);
		TextView tv_apply_list_format_create_time = ViewHolder.get(convertView, R.id.tv_apply_list_format_create_time);
		TextView tv_apply_list_status_info = ViewHolder.get(convertView, R.id.tv_apply_list_status_info);
		tv_apply_list_status_info.setVisibility(View.GONE);
		TextView tv_apply_list_status_ok = ViewHolder.get(convertView, R.id.tv_apply_list_status_ok);
		tv_apply_list_status_ok.setVisibility(View.GONE);
		TextView tv_apply_list_status_cancle = ViewHolder.get(convertView, R.id.tv_apply_list_status_cancle);
		tv_apply_list_status_cancle.setVisibility(View.GONE);
		
		if(model!=null)
		{
			if(!TextUtils.isEmpty(model.getUser_level_icon()))
			{
				iv_user_level_icon.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(iv_user_level_icon, model.getUser_level_icon());
			}
			else
			{
				iv_user_level_icon.setVisibility(View.GONE);
			}
			// Investor type picks the badge: 1 and 2 each have their own drawable, and any other
			// value, such as 0, leaves the badge hidden.
			switch (model.getIs_investor()) 
			{
			case 1:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_1));
				break;
			case 2:
				iv_type.setVisibility(View.VISIBLE);
				iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.investor_type_icon_2));
				break;
			default:
				iv_type.setVisibility(View.GONE);
				break;
			}
			SDViewBinder.setViewText(tv_apply_list_mobile, model.getMobile());
			SDViewBinder.setViewText(tv_apply_list_cates, model.getCates());
			SDViewBinder.setViewText(tv_apply_list_user_name, model.getUser_name());
			SDViewBinder.setViewText(tv_apply_list_introduce, model.getIntroduce());
			SDViewBinder.setViewText(tv_apply_list_format_create_time, model.getFormat_create_time());
			SDViewBinder.setViewText(tv_apply_list_status_info,model.getStatus_info());
			// Status decides what the row shows. Status 1 shows the status text and the lead icon.
			// Status 0 shows the approve and reject buttons with the text hidden. Any other value,
			// such as 2, shows only the status text.
			switch (model.getStatus()) 
			{
			case statusOk:
				tv_apply_list_status_info.setVisibility(View.VISIBLE);
				iv_lead.setVisibility(View.VISIBLE);
				break;

			case statusCancle:
				tv_apply_list_status_ok.setVisibility(View.VISIBLE);
				tv_apply_list_status_cancle.setVisibility(View.VISIBLE);
				tv_apply_list_status_info.setVisibility(View.GONE);
				iv_lead.setVisibility(View.GONE);
				break;

			default:
				tv_apply_list_status_ok.setVisibility(View.GONE);
				tv_apply_list_status_cancle.setVisibility(View.GONE);
				tv_apply_list_status_info.setVisibility(View.VISIBLE);
				iv_lead.setVisibility(View.GONE);
				break;
			}
			
		}
		
		// Listeners are set again on every bind, so a recycled row's buttons act on the model now
		// bound and captured as final.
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
	 * Only the positive button sends the rejection, and the dialog closes after requestCancle has
	 * queued it; the negative button just closes the dialog.
	 */
	protected void clickCancle(final Apply_list_investor_listModel model)
	{
		String messageContent = "是否拒绝该领投资格？";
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
	
	/**
	 * Sends this application's id with status 0 to the uc_account_leader / lead_examine action,
	 * together with whatever putUser adds.
	 */
	protected void requestCancle(Apply_list_investor_listModel investor_listModel)
	{
		RequestModel model = new RequestModel();
		model.putActAndAct_2("uc_account_leader","lead_examine");
		model.putUser();
		model.put("id", investor_listModel.getId());
		model.put("status",0);
		
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() 
		{
			// Kept per request so onFinish can close the loading dialog that onStart opened; the
			// null check skips dismissal when none was stored.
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
				// A response that isActModelNull flags ends here without a refresh.
				if (SDInterfaceUtil.isActModelNull(actModel)) 
				{
					return;
				}

				// Only response code 1 refreshes the host so the list reloads with the new status;
				// any other code leaves the list unchanged here.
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
		String messageContent = "是否通过该领投资格？";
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
	 * Same request and callback as requestCancle except that status is 1, so a success with
	 * response code 1 also reloads the host.
	 */
	protected void requestOk(Apply_list_investor_listModel investor_listModel)
	{
		RequestModel model = new RequestModel();
		model.putActAndAct_2("uc_account_leader","lead_examine");
		model.putUser();
		model.put("id", investor_listModel.getId());
		model.put("status",1);
		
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
