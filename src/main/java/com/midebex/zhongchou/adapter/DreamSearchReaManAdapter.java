/*
 * A RecyclerView adapter that turns a list of search-result entries into rows. onCreateViewHolder
 * inflates a row once and stores its child views in ViewHolder fields. onBindViewHolder then fills
 * those fields from the entry at the given position: name, like count, head image, up to three tag
 * buttons, and a button whose visibility follows the entry's is_friend value. Every visibility is
 * set again on each bind, so a recycled row never keeps the previous entry's state.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.SeachRedManBean;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.List;

public class DreamSearchReaManAdapter extends RecyclerView.Adapter<DreamSearchReaManAdapter.ViewHolder>
{
	/**
	 * Built once from the constructor's context and reused for every row.
	 */
	private LayoutInflater mInflater;
	/**
	 * Stored by reference, not copied, so it must be non-null; getItemCount reads its size
	 * directly.
	 */
	private List<SeachRedManBean.InfomationListBean> mDatas;
	Context mContext;

	public DreamSearchReaManAdapter(Context context, List<SeachRedManBean.InfomationListBean> datats)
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
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// lets the row root's layout params resolve.
		View view = mInflater.inflate(R.layout.item_rc_dream_serach_redman,
				parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// Lookups happen once per holder here, so binding a recycled row does no findViewById
		// calls.
		viewHolder.iv_serach_redman_head= (ImageView) view
				.findViewById(R.id.iv_serach_redman_head);
		viewHolder.tv_serach_redman_name= (TextView) view
				.findViewById(R.id.tv_serach_redman_name);
		viewHolder.tv_serach_redman_isveritfy = (TextView) view
				.findViewById(R.id.tv_serach_redman_isveritfy);
		viewHolder.tv_serach_redman_lovenumbers= (TextView) view
				.findViewById(R.id.tv_serach_redman_lovenumbers);
		viewHolder.bt_tag1= (Button) view
				.findViewById(R.id.bt_tag1);
		viewHolder.bt_tag2= (Button) view
				.findViewById(R.id.bt_tag2);
		viewHolder.bt_tag3= (Button) view
				.findViewById(R.id.bt_tag3);
		viewHolder.bt_serach_redman_shuren= (Button) view
				.findViewById(R.id.bt_serach_redman_shuren);
		return viewHolder;
	}

	/**
	 * Its fields are filled by onCreateViewHolder, not by this constructor, so a holder built any
	 * other way has null views.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		ImageView iv_serach_redman_head;
		TextView tv_serach_redman_name;
		TextView tv_serach_redman_isveritfy;
		TextView tv_serach_redman_lovenumbers;
		Button bt_tag1;
		Button bt_tag2;
		Button bt_tag3;
		Button bt_serach_redman_shuren;

		public ViewHolder(View arg0)
		{
			super(arg0);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position)
	{
		// RecyclerView passes positions from 0 to getItemCount()-1, so this indexes mDatas
		// directly.
		viewHolder.tv_serach_redman_name.setText(mDatas.get(position).getNkname());
		if (mDatas.get(position).getIps_acct_no() != null && !mDatas.get(position).getIps_acct_no().equals("0"))
		{

		}
		// Prefixing "" makes a String from the like count, so setText shows it as text; an int
		// passed straight in would be read as a resource id.
		viewHolder.tv_serach_redman_lovenumbers.setText(""+mDatas.get(position).getLike_number());

		// Loads the entry's img value into the head view through the project's image helper.
		SDImageUtil.bindimage(mContext,mDatas.get(position).getImg(),viewHolder.iv_serach_redman_head);

		// Each tag count sets the visibility of all three buttons, so a recycled row shows only the
		// current item's tags. A list with more than three tags shows its first three.
		if (mDatas.get(position).getTaglist().size()==0)
		{
			// GONE rather than INVISIBLE frees the space, so a row with no tags collapses;
			// getTaglist() must be non-null because each branch calls size().
			viewHolder.bt_tag1.setVisibility(View.GONE);
			viewHolder.bt_tag2.setVisibility(View.GONE);
			viewHolder.bt_tag3.setVisibility(View.GONE);
		}
		if (mDatas.get(position).getTaglist().size()==1)
		{
			viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
			viewHolder.bt_tag1.setVisibility(View.VISIBLE);

			viewHolder.bt_tag2.setVisibility(View.GONE);
			viewHolder.bt_tag3.setVisibility(View.GONE);
		}
		if (mDatas.get(position).getTaglist().size()==2)
		{
			viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
			viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
			viewHolder.bt_tag1.setVisibility(View.VISIBLE);
			viewHolder.bt_tag2.setVisibility(View.VISIBLE);
			viewHolder.bt_tag3.setVisibility(View.GONE);
		}
		if (mDatas.get(position).getTaglist().size()>=3)
		{
			viewHolder.bt_tag1.setVisibility(View.VISIBLE);
			viewHolder.bt_tag2.setVisibility(View.VISIBLE);
			viewHolder.bt_tag3.setVisibility(View.VISIBLE);
			viewHolder.bt_tag1.setText(mDatas.get(position).getTaglist().get(0).getName());
			viewHolder.bt_tag2.setText(mDatas.get(position).getTaglist().get(1).getName());
			viewHolder.bt_tag3.setText(mDatas.get(position).getTaglist().get(2).getName());
		}


		// Only a non-null "0" hides the button; null, "1" or any other value shows it.
		if (mDatas.get(position).getIs_friend() != null && mDatas.get(position).getIs_friend().equals("0"))
		{
			viewHolder.bt_serach_redman_shuren.setVisibility(View.GONE);
		}else
		{
			viewHolder.bt_serach_redman_shuren.setVisibility(View.VISIBLE);
		}
	}
}
