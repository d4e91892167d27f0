/*
 * Shows the user's followed projects as a single-choice list. Each row's CheckBox is tagged with
 * the project id. A click on the row toggles that model's check flag and reports the id, or null
 * when it is unchecked, to an optional listener. The previous selection, remembered by id in
 * mStrLastTag, is cleared in the model list and also in its CheckBox when that view is found in
 * the ListView.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.RecommendProjectActEffective_deal_infoModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

/** * 我的关注 */
public class MyProjectAdapter extends SDBaseAdapter<RecommendProjectActEffective_deal_infoModel>
{
	/**
	 * Optional. When null, clicks only update the selection state.
	 */
	private MyProjectAdapterOnClickListener mOnClickListener;

	/**
	 * Used only to find the previously selected CheckBox by its id tag.
	 */
	private ListView mListView;

	/**
	 * The same list given to the base adapter. It is scanned to clear the previous selection's
	 * model, which may be off screen.
	 */
	private List<RecommendProjectActEffective_deal_infoModel> mListModel;

	/**
	 * Id of the row clicked last. It is null until the first click.
	 */
	private String mStrLastTag;

	/** * @param listModel * @param activity * @param listView mListView 控制单选 */
	public MyProjectAdapter(List<RecommendProjectActEffective_deal_infoModel> listModel, Activity activity,
			ListView listView)
	{
		super(listModel, activity);
		mListView = listView;
		mListModel = listModel;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final RecommendProjectActEffective_deal_infoModel model)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_my_project, null);
		}

		final CheckBox cbCb = ViewHolder.get(convertView, R.id.item_my_project_cb_cb);
		ImageView ivImage = ViewHolder.get(convertView, R.id.item_my_project_iv_image);
		TextView tvName = ViewHolder.get(convertView, R.id.item_my_project_tv_name);

		if (model != null)
		{
			SDViewBinder.setViewText(tvName, model.getName());
			SDViewBinder.setImageView(ivImage, model.getImage());
		}
		cbCb.setChecked(model.isCheck());
		// Not clickable, so taps fall through to the row listener, which keeps the box and
		// model.isCheck() in step.
		cbCb.setClickable(false);

		// The id tag lets findViewWithTag locate this box later to uncheck it.
		cbCb.setTag(model.getId());

		convertView.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Unchecking reports null, which means nothing is selected now.
				if (model.isCheck())
				{
					cbCb.setChecked(false);
					model.setCheck(false);
					if (mOnClickListener != null)
					{
						mOnClickListener.onClickListener(null);
					}
				}
				else
				{
					cbCb.setChecked(true);
					model.setCheck(true);
					if (mOnClickListener != null)
					{
						mOnClickListener.onClickListener(model.getId());
					}
				}

				// Unchecks the previous selection: its model always, its CheckBox if it is still
				// on screen.
				if (mStrLastTag != null && !mStrLastTag.equals(model.getId()))
				{
					View view = mListView.findViewWithTag(mStrLastTag);
					if (view != null)
					{
						if (view instanceof CheckBox)
						{
							CheckBox b = (CheckBox) view;
							b.setChecked(false);
						}
					}
					// Every model whose id matches is cleared, including duplicates and rows not
					// on screen.
					for (RecommendProjectActEffective_deal_infoModel m : mListModel)
					{
						if (mStrLastTag.equals(m.getId()))
						{
							m.setCheck(false);
						}
					}

				}

				// For example, click A then B: the tag "A" differs from "B", so A is unchecked and
				// the tag becomes "B". Clicking B again turns B off, and the tag stays "B".
				mStrLastTag = model.getId();

			}
		});

		return convertView;
	}

	public void setMyProjectAdapterOnClickListener(MyProjectAdapterOnClickListener onClickListener)
	{
		this.mOnClickListener = onClickListener;
	}

	public interface MyProjectAdapterOnClickListener
	{
		void onClickListener(String strDeal_id);
	}

}
