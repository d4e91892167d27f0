/*
 * Shows the projects the user follows as list rows and lets each row unfollow its project.
 * getItemView inflates the row layout only when no recycled view is passed in. fillData then binds
 * the item at that position: image, name, person count, and a money line whose source depends on
 * the project type. Tapping unfollow sends a "uc_account_delfocus" request with the user and the
 * project id. When the response code is 1, the item is taken out of the shared mListModel and the
 * list is redrawn.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

/**
 * 
 * 关注
 * 
 * 
 */
public class UcAccountFocusAdapter extends SDBaseAdapter<Deal_listModel>
{

	public UcAccountFocusAdapter(List<Deal_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	/**
	 * The model argument goes unused; fillData fetches the same item again through
	 * getItem(position).
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			Deal_listModel model)
	{

		if (convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.item_uc_account_focus, null);
		}
		fillData(position, convertView, parent);
		return convertView;
	}
	public void fillData(final int position, View convertView,
			ViewGroup parent)
	{
		final Deal_listModel model = getItem(position);
		ImageView ivAvatar = ViewHolder.get(convertView,
				R.id.item_uc_account_focus_iv_avatar);
		TextView tvTitle = ViewHolder.get(convertView,
				R.id.item_uc_account_focus_tv_title);
		TextView tvMoney = ViewHolder.get(convertView,
				R.id.item_uc_account_focus_tv_money);
		TextView tvNo = ViewHolder.get(convertView,
				R.id.item_uc_account_focus_tv_no);
		
		TextView tv_unfocus = ViewHolder.get(convertView,R.id.tv_unfocus);
		
		// A null item skips all binding, so a recycled row keeps the texts and unfollow listener
		// of the item it showed before.
		if (model != null)
		{
			SDViewBinder.setImageView(ivAvatar, model.getImage());
			SDViewBinder.setViewText(tvTitle, model.getName());
			SDViewBinder.setViewText(tvNo, model.getPerson());
			// Type 1 shows the raw invote_money with "元" appended, so 5000 becomes "5000元"; every
			// other type shows the server's preformatted total as is.
			if (model.getType() == 1) {//股权众筹
				SDViewBinder.setViewText(tvMoney, model.getInvote_money()+"元");
			}else{//普通众筹
				SDViewBinder.setViewText(tvMoney, model.getTotal_virtual_price_format());
				
			}
			
			// The listener is replaced on each bind, so a recycled row acts on the item it now
			// shows.
			tv_unfocus.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// The position is captured when the row is bound; the item it names is looked
					// up when the request is sent, so a later shrink of the list does not move it.
					requestUcAccountDelfocus(model.getId(),position);
				}
			});
			
			
		}
	}
	
	/**
	 * 取消关注的接口
	 */
	private void requestUcAccountDelfocus(String id,final int position) {
		// Keeping the object rather than the index lets the callback use remove(Object), which
		// drops the first element equal to it wherever that element now sits.
		final Deal_listModel item = getItem(position);
		RequestModel model=new RequestModel();
		model.putAct("uc_account_delfocus");
		model.putUser();
		model.put("id", id);
		 SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>() {
	            @Override
	            public void onSuccessModel(BaseModel baseModel) {
	            	 if (!SDInterfaceUtil.isActModelNull(baseModel))
	                 {
	                     // Only response code 1 changes the list; any other code leaves the row in
	                     // place and shows nothing to the user.
	                     switch (baseModel.getResponse_code())
	                     {
	                     case 1:
	                    	 	// Removing the item shifts every later item up one, so positions
	                    	 	// captured by other rows' listeners go stale until the list is
	                    	 	// bound again.
	                    	 	mListModel.remove(item);
	                    	 	notifyDataSetChanged();
	                     break;
	                         default:

	                         break;
	                     }
	                 }
	            }
	        };
	        InterfaceServer.getInstance().requestInterface(model,callback);
	}
}
