/*
 * Shows a list of comments, each row drawn in one of two styles chosen by the model's
 * getUser_NameIsEqulsLoginName value. getItemViewType passes that value straight to the list, and
 * getViewTypeCount tells the list there are two types. getItemView inflates one shared layout that
 * holds a top block and a bottom block, keeps its views in a ViewHolder1 tag, and on every bind
 * shows one block and hides the other. The bottom style also has a reply button. If the user is
 * not logged in, the button opens LoginActivity; otherwise it passes the commenter's name and row
 * position to the activity through the InterfaceRefreshActivity callback.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Comment_listModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class Comment_ListAdapter extends SDBaseAdapter<Comment_listModel>
{
	// -----------自定义接口------------
	private InterfaceRefreshActivity mRefreshActivityInterface = null;

	public Comment_ListAdapter(List<Comment_listModel> listModel, Activity activity,
			InterfaceRefreshActivity interfaceRefreshActivity)
	{
		super(listModel, activity);
		mRefreshActivityInterface = interfaceRefreshActivity;
	}

	@Override
	public long getItemId(int position)
	{

		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		// Because getViewTypeCount returns 2, the value returned here must be 0 or 1. The value 1
		// selects the top-block style, and any other value takes the default branch in
		// getItemView.
		return getData().get(position).getUser_NameIsEqulsLoginName();
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent,
			final Comment_listModel model)
	{
		// Both types inflate the same layout, so a recycled convertView always carries a
		// ViewHolder1 tag and the cast below holds whatever the type.
		int type = this.getItemViewType(position);
		ViewHolder1 viewHolder1;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.list_item_act_comment_tag1, null);
			viewHolder1 = new ViewHolder1();
			viewHolder1.iv_head = (RoundImageViewTwo) convertView
					.findViewById(R.id.listitem_comment_iv_head);
			viewHolder1.tv_creattime = (TextView) convertView
					.findViewById(R.id.act_comment_tv_create_time);
			viewHolder1.tv_content = (TextView) convertView
					.findViewById(R.id.listitem_comment_tv_content);
			
			viewHolder1.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
			// Both blocks start hidden here, and every bind sets both visibilities again so a
			// recycled row never shows both blocks.
			viewHolder1.ll_top.setVisibility(View.GONE);
			
			viewHolder1.ll_bot = (LinearLayout) convertView.findViewById(R.id.ll_bot);
			viewHolder1.ll_bot.setVisibility(View.GONE);
			
			viewHolder1.iv_head_bot = (RoundImageViewTwo) convertView
					.findViewById(R.id.listitem_comment_iv_head_bot);
			viewHolder1.tv_username = (TextView) convertView
					.findViewById(R.id.listitem_comment_tv_user_name);
			viewHolder1.tv_creattime_bot = (TextView) convertView
					.findViewById(R.id.act_comment_tv_create_time_bot);
			viewHolder1.tv_content_bot = (TextView) convertView
					.findViewById(R.id.listitem_comment_tv_content_bot);
			viewHolder1.tv_reply = (TextView) convertView
					.findViewById(R.id.listitem_comment_tv_reply);
			convertView.setTag(viewHolder1);
		} else
		{
			viewHolder1 = (ViewHolder1) convertView
					.getTag();
		}
		if (model != null)
		{

			switch (type)
			{
			// Type 1 shows only the image, time and content in the top block: no user name and no
			// reply button.
			case 1:
				viewHolder1.ll_top.setVisibility(View.VISIBLE);
				viewHolder1.ll_bot.setVisibility(View.GONE);
				SDViewBinder.setImageView(viewHolder1.iv_head, model.getImage());
				SDViewBinder.setViewText(viewHolder1.tv_creattime, model.getCreate_time());
				SDViewBinder.setViewText(viewHolder1.tv_content, model.getContent());
				break;
			default:
				viewHolder1.ll_top.setVisibility(View.GONE);
				viewHolder1.ll_bot.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(viewHolder1.iv_head_bot, model.getImage());
				SDViewBinder.setViewText(viewHolder1.tv_username, model.getUser_name());
				SDViewBinder.setViewText(viewHolder1.tv_creattime_bot, model.getCreate_time());
				SDViewBinder.setViewText(viewHolder1.tv_content_bot, model.getContent());
				// The listener is attached again on every bind so that a recycled row's reply
				// button captures this row's model and position rather than an earlier one.
				viewHolder1.tv_reply.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!App.getApplication().isLoginState())
						{
							// Request code 1 is the value the launching activity sees in
							// onActivityResult when login returns.
							mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
						}else {
							if (mRefreshActivityInterface != null)
							{
								// Passes the commenter's user name and this row's position, so the
								// activity can direct the reply to this comment.
								mRefreshActivityInterface.refreshAct(model.getUser_name(), position);
							}
						}
					}
				});
				break;
			}

		}
		return convertView;
	}

	/**
	 * Binds the top-style fields by looking each view up through ViewHolder.get by id, rather than
	 * through a ViewHolder1 tag.
	 */
	private void equlsLoginNameTrue(View convertView, Comment_listModel model)
	{
		RoundImageViewTwo iv_head = (RoundImageViewTwo) ViewHolder.get(convertView,
				R.id.listitem_comment_iv_head);
		SDViewBinder.setImageView(iv_head, model.getImage());
		TextView tv_creattime = (TextView) ViewHolder.get(convertView,
				R.id.act_comment_tv_create_time);
		SDViewBinder.setViewText(tv_creattime,
				model.getCreate_time());
		TextView tv_content = (TextView) ViewHolder.get(convertView,
				R.id.listitem_comment_tv_content);
		SDViewBinder.setViewText(tv_content, model.getContent());
	}

	/**
	 * Binds image, user name, time and content through ViewHolder.get using the top-block view
	 * ids. It also wires the reply button with the same login check and refreshAct call used in
	 * getItemView.
	 */
	private void equlsLoginNameFalse(View convertView, final Comment_listModel model,
			final int position)
	{
		RoundImageViewTwo iv_head = (RoundImageViewTwo) ViewHolder.get(convertView,
				R.id.listitem_comment_iv_head);
		SDViewBinder.setImageView(iv_head, model.getImage());
		TextView tv_username = (TextView) ViewHolder.get(convertView,
				R.id.listitem_comment_tv_user_name);
		SDViewBinder.setViewText(tv_username, model.getUser_name());
		TextView tv_creattime = (TextView) ViewHolder.get(convertView,
				R.id.act_comment_tv_create_time);
		SDViewBinder.setViewText(tv_creattime, model.getCreate_time());
		TextView tv_content = (TextView) ViewHolder.get(convertView,
				R.id.listitem_comment_tv_content);
		SDViewBinder.setViewText(tv_content, model.getContent());
		TextView tv_reply = (TextView) ViewHolder.get(convertView,
				R.id.listitem_comment_tv_reply);
		tv_reply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (!App.getApplication().isLoginState())
				{
					mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
				}else {
					if (mRefreshActivityInterface != null)
					{
						mRefreshActivityInterface.refreshAct(model.getUser_name(), position);
					}
				}
			}
		});
	}
	
	/**
	 * Caches the views of both blocks of the shared layout, so rows of either type can reuse any
	 * inflated view.
	 */
	class ViewHolder1{
		RoundImageViewTwo iv_head;
		TextView tv_creattime;
		TextView tv_content;
		LinearLayout ll_top;
		LinearLayout ll_bot;
		RoundImageViewTwo iv_head_bot;
		TextView tv_username;
		TextView tv_creattime_bot;
		TextView tv_content_bot;
		TextView tv_reply;
	}
	
	
	class ViewHolder2{
		
	}
}
