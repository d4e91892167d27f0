/*
 * Shows past search entries in a RecyclerView, one text line per entry built from its content. The
 * adapter keeps a reference to the caller's list, so clear empties that list for the caller too
 * and then redraws the now empty view.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.JuBenSearchHistoryBean;

import java.util.List;

public class JuBenSearchHistoryTagAdapter extends  RecyclerView.Adapter<JuBenSearchHistoryTagAdapter.ViewHolder>  {

	private List<JuBenSearchHistoryBean.DataBean.HistorySearchBean> mDatas;

	Context mContext;

	private LayoutInflater mInflater;

	public JuBenSearchHistoryTagAdapter(Context context, List<JuBenSearchHistoryBean.DataBean.HistorySearchBean> datats) {
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		mContext = context;

	}

	public final void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View view = mInflater.inflate(
				R.layout.item,
				viewGroup, false);

		ViewHolder viewHolder = new ViewHolder(view);
		// The text view is looked up here, once per created holder, so onBindViewHolder only has
		// to set text.
		viewHolder.textView1 = (TextView) view.findViewById(R.id.textView1);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		// Binds by index into the shared list, so that list must not shrink without a
		// notification, or i can run past its end.
		viewHolder.textView1.setText(mDatas.get(i).getContent());
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView textView1;

		public ViewHolder(
				View arg0) {
			super(arg0);
		}

	}
}
