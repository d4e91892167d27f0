/*
 * A RecyclerView adapter that shows each tag as a label with a coloured outline. On each bind it
 * builds a new rounded-rectangle GradientDrawable from the tag's color field and sets it as the
 * row background. The same color is applied to the label text.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.RedTagBean;

import java.util.List;

public class DreamSearchTagAdapter extends RecyclerView.Adapter<DreamSearchTagAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	private List<RedTagBean.TagListBean> mDatas;
	Context mContext;

	public DreamSearchTagAdapter(Context context, List<RedTagBean.TagListBean> datats)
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
		// A fresh drawable per bind keeps each row's colour separate; one shared instance would
		// recolour every row that uses it.
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setShape(GradientDrawable.RECTANGLE);


		viewHolder.tv_tag.setText(mDatas.get(position).getName());

		// The color field holds hex digits without '#', so "FF8800" becomes "#FF8800"; a malformed
		// value makes parseColor throw IllegalArgumentException. The stroke width is 3 pixels.
		myGrad.setStroke(3, Color.parseColor("#"+mDatas.get(position).getColor())); //第一个参数为边框宽度，第二个为颜色
		// A transparent fill leaves only the outline visible.
		myGrad.setColor(Color.TRANSPARENT);
		// The corner radius is 5 pixels, not dp.
		myGrad.setCornerRadius(5);

		// setBackgroundDrawable is the older name for setBackground.
		viewHolder.rl_tag.setBackgroundDrawable(myGrad);
		viewHolder.tv_tag.setTextColor(Color.parseColor("#"+mDatas.get(position).getColor()));

	}
}
