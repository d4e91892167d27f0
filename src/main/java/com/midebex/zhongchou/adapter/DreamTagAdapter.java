/*
 * A RecyclerView adapter that shows each tag's name and picks one of two background drawables from
 * the tag's status value; it looks up views once per holder and sets both the text and the
 * background on every bind.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.RedTagBean;

import java.util.List;

public class DreamTagAdapter extends RecyclerView.Adapter<DreamTagAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	private List<RedTagBean.TagListBean> mDatas;
	Context mContext;
	int count = 0;

	public DreamTagAdapter(Context context, List<RedTagBean.TagListBean> datats)
	{
		mInflater = LayoutInflater.from(context);
		// Kept by reference and read directly, so it must be non-null.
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
		View view = mInflater.inflate(R.layout.item_tag_detail,
				parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.tv_tag= (TextView) view
				.findViewById(R.id.tv_tag);
		viewHolder.rl_tag= (RelativeLayout) view
				.findViewById(R.id.rl_tag);
		return viewHolder;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView tv_tag;
		RelativeLayout rl_tag;


		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position)
	{
		viewHolder.tv_tag.setText(mDatas.get(position).getName());

		// Only a non-null "1" gets flag_01; null or any other status gets flag_02. Because both
		// branches set a background, recycled rows never keep the old one.
		if (mDatas.get(position).getStatus() != null && mDatas.get(position).getStatus().equals("1"))
		{
			// ContextCompat.getDrawable resolves the drawable with the context's theme across API
			// levels.
			viewHolder.rl_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.flag_01));
		} else {
			viewHolder.rl_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.flag_02));
		}
	}
}
