/*
 * A RecyclerView adapter that lists notices with title, sign-up count, down_time and an image. It
 * also marks one row as checked. The checked row is the one whose position equals the public
 * static clickpostion, which every instance of the adapter shares. A row's check icon only changes
 * when that row is rebound, so changing clickpostion has no visible effect until the list is
 * refreshed.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.MyRedManNotice;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.List;

public class DreamSendNoticeToRedManAdapter extends RecyclerView.Adapter<DreamSendNoticeToRedManAdapter.ViewHolder>
{

	/**
	 * With this starting value, no position in any list shorter than that can match, so no row
	 * starts checked.
	 */
	public static int clickpostion=1000000000;
	private LayoutInflater mInflater;
	private List<MyRedManNotice.NoticeListBean> mDatas;
	Context mContext;

	public DreamSendNoticeToRedManAdapter(Context context, List<MyRedManNotice.NoticeListBean> datats)
	{
		mInflater = LayoutInflater.from(context);
		mDatas=datats;
		mContext=context;
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = mInflater.inflate(R.layout.item_rc_sendred_notices,
				parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.tv_notice_name = (TextView) view
				.findViewById(R.id.tv_notice_name);
		viewHolder.tc_notice_baoming = (TextView) view
				.findViewById(R.id.tc_notice_baoming);
		viewHolder.tc_notice_time = (TextView) view
				.findViewById(R.id.tc_notice_time);
		viewHolder.bt_nitice_shiming = (Button) view
				.findViewById(R.id.bt_nitice_shiming);
		viewHolder.iv_notice_jiaobiao = (ImageView) view
				.findViewById(R.id.iv_notice_jiaobiao);
		// The view with this id must be an ImageView or this cast throws ClassCastException.
		viewHolder.rl_dream_nitice= (ImageView) view
				.findViewById(R.id.rl_dream_nitice);
		viewHolder.iv_state=(ImageView)view.findViewById(R.id.iv_state);
		viewHolder.rr_item= (RelativeLayout) view
				.findViewById(R.id.rr_item);
		return viewHolder;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView tv_notice_name;
		TextView tc_notice_baoming;
		TextView tc_notice_time;
		Button bt_nitice_shiming;
		ImageView iv_notice_jiaobiao;
		ImageView iv_state;
		ImageView rl_dream_nitice;
		RelativeLayout rr_item;


		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position)
	{
		viewHolder.tv_notice_name.setText(mDatas.get(position).getTitle());
		// Appends the fixed " 人报名" suffix to the count.
		viewHolder.tc_notice_baoming.setText(mDatas.get(position).getNumber()+" 人报名");
		viewHolder.tc_notice_time.setText(""+mDatas.get(position).getDown_time());

		// Both branches set the icon, so a recycled row drops the previous item's checked state.
		if (clickpostion==position)
		{
			// The icon is set as the view's background, not its image content.
			viewHolder.iv_state.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_notice_check));
		}else
		{
			viewHolder.iv_state.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_notice_uncheck));
		}

		// Loads the notice's img value into rl_dream_nitice through the project's image helper.
		SDImageUtil.bindimage(mContext,mDatas.get(position).getImg(),viewHolder.rl_dream_nitice);
	}
}
