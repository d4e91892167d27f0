/*
 * A RecyclerView adapter that shows one row per notice entry, filling in its title, city,
 * down_time and a sex label; views are looked up once per holder and filled again on every bind.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.RecruitBean;

import java.util.List;

public class DreamSearchRecruitAdapter extends RecyclerView.Adapter<DreamSearchRecruitAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	private List<RecruitBean.NoticeListBean> mDatas;
	Context mContext;

	public DreamSearchRecruitAdapter(Context context, List<RecruitBean.NoticeListBean> datats)
	{
		mInflater = LayoutInflater.from(context);
		// Stored by reference; getItemCount and onBindViewHolder both read it directly, so it must
		// be non-null.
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
		View view = mInflater.inflate(R.layout.item_rc_dream_serach_recruit,
				parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.name= (TextView) view
				.findViewById(R.id.name);
		viewHolder.city = (TextView) view
				.findViewById(R.id.city);
		viewHolder.endtime = (TextView) view
				.findViewById(R.id.endtime);
		viewHolder.sex= (TextView) view
				.findViewById(R.id.sex);
		return viewHolder;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView name;
		TextView city;
		TextView endtime;
		TextView sex;


		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position)
	{
		viewHolder.name.setText(mDatas.get(position).getTitle());
		viewHolder.city.setText(mDatas.get(position).getCity());
		// Concatenating with "" gives setText a String whatever type down_time has.
		viewHolder.endtime.setText(""+mDatas.get(position).getDown_time());
		// getSex() must be non-null or equals throws; "1" shows 男, and every other value,
		// including an empty string, shows 女.
		if (mDatas.get(position).getSex().equals("1"))
		{
			viewHolder.sex.setText("男");
		} else
		{
			viewHolder.sex.setText("女");
		}


	}
}
