/*
 * Lists projects with a status image and five action links, tv_zero to tv_four, whose visibility
 * follows the project's is_effect value, success flag and edit flag. getItemView hides all five
 * links, binds the texts and image, then turns links on by state and wires each one to its screen.
 * tv_zero leads to a confirmed delete, tv_one and tv_two to Uc_accountProjectApplyListActivity,
 * tv_three to Uc_account_investmentActivity and tv_four to Uc_account_loanActivity, each given the
 * project id as "extra_id". The delete path matches UcAccountProjectOneAdapter: a confirmation, a
 * project/delete request, and on status 1 a refreshAct call on the InterfaceRefreshActivity.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midebex.zhongchou.DealDetailActivity;
import com.midebex.zhongchou.EquityDetailActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.Uc_accountProjectApplyListActivity;
import com.midebex.zhongchou.Uc_account_investmentActivity;
import com.midebex.zhongchou.Uc_account_loanActivity;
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

public class UcAccountProjectTwoAdapter extends SDBaseAdapter<Deal_listModel>
{

	private InterfaceRefreshActivity mInterfaceRefreshActivity;
	/**
	 * The list argument is not stored; reloading after a delete goes only through
	 * interfaceRefreshActivity, which may be null.
	 */
	public UcAccountProjectTwoAdapter(List<Deal_listModel> listModel,
			final Activity activity, final PullToRefreshListView list,
			InterfaceRefreshActivity interfaceRefreshActivity) {
		super(listModel, activity);
		this.mInterfaceRefreshActivity = interfaceRefreshActivity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final Deal_listModel model) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_uc_account_project_two,
					null);
		}
		
		ImageView ivAvatar = ViewHolder.get(convertView,
				R.id.item_uc_account_project_iv_avatar);
		TextView tvTitle = ViewHolder.get(convertView,
				R.id.item_uc_account_project_tv_title);

		TextView tv_invote_money_format = ViewHolder.get(convertView,
				R.id.tv_invote_money_format);
		//投资人
		TextView tv_person = ViewHolder.get(convertView,
				R.id.tv_person);

		//点击进入详情
		LinearLayout fl_uc_account_top = ViewHolder.get(convertView,
				R.id.fl_uc_account_top);
		//根据status替换不同图片
		ImageView iv_deal_status = ViewHolder.get(convertView,
				R.id.iv_deal_status);

		//删除
		TextView tv_zero = ViewHolder.get(convertView,
				R.id.tv_zero);
		//申请记录
		TextView tv_one = ViewHolder.get(convertView,
				R.id.tv_one);
		//投资记录
		TextView tv_two = ViewHolder.get(convertView,
				R.id.tv_two);
		//支持记录
		TextView tv_three = ViewHolder.get(convertView,
				R.id.tv_three);
		//还款记录
		TextView tv_four = ViewHolder.get(convertView,
				R.id.tv_four);

		// All five links start hidden, so a recycled row never keeps links from the item it showed
		// before.
		tv_zero.setVisibility(View.GONE);
		tv_one.setVisibility(View.GONE);
		tv_two.setVisibility(View.GONE);
		tv_three.setVisibility(View.GONE);
		tv_four.setVisibility(View.GONE);
		
		if(model!=null){
			
			// getImage_status supplies a drawable resource id that is set directly, unlike the
			// avatar, which goes through SDViewBinder.
			iv_deal_status.setImageResource(model.getImage_status());
			SDViewBinder.setImageView(ivAvatar, model.getImage());
			SDViewBinder.setViewText(tvTitle, model.getName());
			SDViewBinder.setViewText(tv_person, model.getPerson());
			
			SDViewBinder.setViewText(tv_invote_money_format, model.getInvote_money_format());
			
		}
		
		// Links are chosen by state. With is_effect 0, only delete shows when is_edit is 1, and
		// nothing shows otherwise. With is_effect 2, only delete shows. Any other value, such as
		// 1, shows tv_one to tv_four when is_success is 1, or only tv_one when it is not.
		if(model.getIs_effect()==0){//待审核

            if(model.getIs_edit() == 1){
            	tv_zero.setVisibility(View.VISIBLE);
				tv_one.setVisibility(View.GONE);
				tv_two.setVisibility(View.GONE);
				tv_three.setVisibility(View.GONE);
				tv_four.setVisibility(View.GONE);
            }
        }else if(model.getIs_effect()==2){//审核未通过
        	tv_zero.setVisibility(View.VISIBLE);
			tv_one.setVisibility(View.GONE);
			tv_two.setVisibility(View.GONE);
			tv_three.setVisibility(View.GONE);
			tv_four.setVisibility(View.GONE);
        }else{//审核通过
        	
        	if(model.getIs_success()==1){//成功的项目
        		tv_zero.setVisibility(View.GONE);
    			tv_one.setVisibility(View.VISIBLE);
    			tv_two.setVisibility(View.VISIBLE);
    			tv_three.setVisibility(View.VISIBLE);
    			tv_four.setVisibility(View.VISIBLE);
        	}else{
        		tv_zero.setVisibility(View.GONE);
    			tv_one.setVisibility(View.VISIBLE);
    			// INVISIBLE rather than GONE keeps the space of the hidden links, so tv_one stays
    			// where it sits when all four are shown.
    			tv_two.setVisibility(View.INVISIBLE);
    			tv_three.setVisibility(View.INVISIBLE);
    			tv_four.setVisibility(View.INVISIBLE);
        	}
        	
        	
        }	
		
		//删除
		tv_zero.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickDelete(model);
				
			}
		});
		//申请记录
		tv_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Uc_accountProjectApplyListActivity.class);
				intent.putExtra("extra_id",model.getId());
				// Only this link passes extra_select 3; tv_two opens the same screen without that
				// extra.
				intent.putExtra("extra_select", 3);
				mActivity.startActivity(intent);
				
			}
		});
		//投资记录
		tv_two.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Uc_accountProjectApplyListActivity.class);
				intent.putExtra("extra_id",model.getId());
				mActivity.startActivity(intent);
			}
		});
		//支持记录
		tv_three.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Uc_account_investmentActivity.class);
				intent.putExtra("extra_id",model.getId());
				mActivity.startActivity(intent);
				
			}
		});
		//还款记录
		tv_four.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Uc_account_loanActivity.class);
				intent.putExtra("extra_id",model.getId());
				mActivity.startActivity(intent);
			}
		});
		fl_uc_account_top.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Type 0 opens the ordinary detail and type 1 the equity detail, both keyed by
                // "extra_id".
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
		
		return convertView;
	}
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
		// The project to delete goes as "deal_id" under act "project" with act_2 "delete", the
		// same request the other project adapter sends.
		model.put("deal_id", deal_listModel.getId());
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
	            // Holds the loading dialog from onStart so onFinish can close it; the null check
	            // covers a finish with no dialog shown.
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
                   // Only status 1 asks the activity to reload; the row is not removed here, so
                   // the list changes only once the activity refreshes it.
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
