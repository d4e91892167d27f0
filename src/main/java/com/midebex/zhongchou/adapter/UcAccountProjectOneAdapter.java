/*
 * Lists projects as rows with a status image, an optional type marker and action links, and
 * deletes a project after the user confirms. getItemView first hides the edit bar, the success bar
 * and the dashed divider, then shows exactly one of them based on is_success and is_edit. It wires
 * taps to the detail, edit, support-record and loan-record screens, each receiving the project id
 * as "extra_id". A delete tap runs clickDelete for confirmation and then
 * requestProjectActDeleteAct_2, which on status 1 asks the InterfaceRefreshActivity to reload
 * rather than editing the list itself.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.DealDetailActivity;
import com.midebex.zhongchou.EquityDetailActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.Uc_account_editActivity;
import com.midebex.zhongchou.Uc_account_loanActivity;
import com.midebex.zhongchou.Uc_account_supportActivity;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class UcAccountProjectOneAdapter extends SDBaseAdapter<Deal_listModel>
{

	/**
	 * Receives refreshAct after a successful delete; when it is null, the delete still reaches the
	 * server but the rows on screen stay as they were.
	 */
	private InterfaceRefreshActivity mInterfaceRefreshActivity;
	public UcAccountProjectOneAdapter(List<Deal_listModel> listModel,
			final Activity activity,
			InterfaceRefreshActivity interfaceRefreshActivity) {
		super(listModel, activity);
		this.mInterfaceRefreshActivity = interfaceRefreshActivity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final Deal_listModel model) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_uc_account_project_one,
					null);
		}
		
		ImageView ivAvatar = ViewHolder.get(convertView,
				R.id.item_uc_account_project_iv_avatar);
		ImageView iv_deal_status = ViewHolder.get(convertView,
				R.id.iv_deal_status);
		TextView tvTitle = ViewHolder.get(convertView,
				R.id.item_uc_account_project_tv_title);
		TextView tv_total_virtual_price_format = ViewHolder.get(convertView,
				R.id.tv_total_virtual_price_format);
		
		TextView tvState = ViewHolder.get(convertView,
				R.id.item_uc_account_project_tv_state);
		//人数
		TextView tv_person = ViewHolder.get(convertView,
				R.id.tv_person);
		//点击进入详情
		LinearLayout ll_uc_account_top = ViewHolder.get(convertView,
				R.id.ll_uc_account_top);
		//点击编辑/删除
		LinearLayout ll_is_edit = ViewHolder.get(convertView,
				R.id.ll_is_edit);
		// Hiding these three before binding clears what a recycled row showed; the is_success
		// branch below decides which one comes back.
		ll_is_edit.setVisibility(View.GONE);
		TextView tv_edit = ViewHolder.get(convertView,R.id.tv_edit);
		TextView tv_delete = ViewHolder.get(convertView,R.id.tv_delete);
		//支持记录/还款记录
		LinearLayout ll_is_success = ViewHolder.get(convertView,R.id.ll_is_success);
		ll_is_success.setVisibility(View.GONE);
		TextView tv_support_record = ViewHolder.get(convertView,R.id.tv_support_record);
		TextView tv_loan_record = ViewHolder.get(convertView,R.id.tv_loan_record);
		//虚线
		View view_stroke = ViewHolder.get(convertView, R.id.view_stroke);
		view_stroke.setVisibility(View.GONE);
		
		if(model!=null){
			
			
			SDViewBinder.setViewText(tv_person, model.getPerson());
			SDViewBinder.setImageView(ivAvatar, model.getImage());
			SDViewBinder.setViewText(tvTitle, model.getName());
			SDViewBinder.setViewText(tv_total_virtual_price_format, model.getTotal_virtual_price_format());
			//根据状态显示对应的图片
			switch (model.getDeal_status()) {
			
				// Deal_status values 1 to 7 each pick their own drawable; any other value leaves
				// iv_deal_status untouched, so a recycled row keeps the previous item's image.
				case 1:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_1);
				}
					break;
				case 2:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_2);
				}
					break;
				case 3:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_3);
				}
					break;
				case 4:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_4);
				}
					break;
				case 5:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_5);
				}
					break;
				case 6:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_6);
				}
					break;
				case 7:{
					iv_deal_status.setImageResource(R.drawable.normal_image_deal_status_7);
				}
					break;
				default:
					break;
			}
			// The marker is shown only when SYS_INVEST_STATUS is not 1: type 1 gives "股" and any
			// other type gives "普", so type 0 shows "普". When the setting is 1, tvState is left as
			// the layout or an earlier binding set it.
			if(SysConfig.getInstance().getSYS_INVEST_STATUS()!=1){
				tvState.setText(model.getType()==1?"股":"普");
				tvState.setVisibility(View.VISIBLE);
			} 
		}
		ll_uc_account_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Type 0 opens the ordinary project detail and type 1 the equity detail, both
				// keyed by "extra_id".
				if(model.getType()==0){//跳普通
					intent.setClass(mActivity, DealDetailActivity.class);
					intent.putExtra("extra_id", model.getId());
				}else if(model.getType()==1){
					intent.setClass(mActivity, EquityDetailActivity.class);
					intent.putExtra("extra_id", model.getId());
				}
				mActivity.startActivity(intent);
			}
		});
			
		
		
		// is_success 1 shows the support and loan record links. Otherwise, is_edit 1 shows the
		// edit and delete links, and any other combination, such as is_success 0 with is_edit 0,
		// shows only the dashed divider.
		if (model.getIs_success() == 1) {//众筹成功
			ll_is_success.setVisibility(View.VISIBLE);
		} else {
			
			ll_is_success.setVisibility(View.GONE);
			
            if (model.getIs_edit() == 1) {
            	//编辑
    			ll_is_edit.setVisibility(View.VISIBLE);
            }else{
            	ll_is_edit.setVisibility(View.GONE);
    			view_stroke.setVisibility(View.VISIBLE);
            }
        } 
		//编辑
		tv_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Uc_account_editActivity.class);
				intent.putExtra("extra_id",model.getId());
				mActivity.startActivity(intent);
			}
		});
		//删除
		tv_delete.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				clickDelete(model);
			}
		});
		
		//支持记录
		tv_support_record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, Uc_account_supportActivity.class).putExtra("extra_id",model.getId()));
			}
		});
		
		tv_loan_record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, Uc_account_loanActivity.class).putExtra("extra_id",model.getId()));
			}
		});

		
		return convertView;
	}
	
	/**
	 * 删除
	 */
	private void clickDelete(final Deal_listModel model) {
		// The first listener sends the delete and then closes the dialog; the second only closes
		// it, so cancelling sends no request.
		SDDialogUtil.showView("确认删除吗？", null, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				requestProjectActDeleteAct_2(model);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, "确定", "取消").show();
	}

	protected void requestProjectActDeleteAct_2(Deal_listModel deal_listModel) {
		RequestModel model = new RequestModel();
		model.putActAndAct_2("project", "delete");
		model.putUser();
		// The server learns which project to delete from "deal_id", sent under the act "project"
		// with act_2 "delete".
		model.put("deal_id", deal_listModel.getId());
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
	            // Each request gets its own callback, so this field holds the loading dialog
	            // opened in onStart until onFinish closes it; the null check covers a finish with
	            // no dialog shown.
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
	            public void onSuccessModel(BaseModel baseModel) {
               if (!SDInterfaceUtil.isActModelNull(baseModel))
               {
                   // Success is judged by status here, not by the response code the unfollow
                   // request uses; only status 1 triggers a reload, and any other value leaves the
                   // list as it is.
                   switch (baseModel.getStatus())
                   {
                   case 1:{
                	    if(mInterfaceRefreshActivity != null){
                	    	mInterfaceRefreshActivity.refreshAct();
                	    }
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
