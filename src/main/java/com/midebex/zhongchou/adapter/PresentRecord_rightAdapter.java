/*
 * Binds Refund_listModel records to rows of the item_presentrecord_right layout, one row per list
 * position. For each row it reuses or inflates the layout, looks up five text views by id and
 * fills them with the record's title, formatted amount, request number, code info and creation
 * time.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.Refund_listModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

/** 提现记录右边明细adapter */
public class PresentRecord_rightAdapter extends SDBaseAdapter<Refund_listModel>
{

	public PresentRecord_rightAdapter(List<Refund_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, Refund_listModel model)
	{
		// A null convertView means there is no recycled row to reuse, so a new one is inflated.
		// Otherwise the recycled row is refilled in place.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_presentrecord_right, null);
		}

		TextView tv_presentrecord_right_title = ViewHolder.get(convertView, R.id.tv_presentrecord_right_title);
		TextView tv_presentrecord_right_format_amount = ViewHolder.get(convertView, R.id.tv_presentrecord_right_format_amount);
		TextView tv_presentrecord_right_requestNo = ViewHolder.get(convertView, R.id.tv_presentrecord_right_requestNo);
		TextView tv_presentrecord_right_code_info = ViewHolder.get(convertView, R.id.tv_presentrecord_right_code_info);
		TextView tv_create_time = ViewHolder.get(convertView, R.id.tv_create_time);

		// With a null model, a recycled row keeps the texts of whatever record it last showed.
		if (model != null)
		{
			SDViewBinder.setViewText(tv_presentrecord_right_title, model.getTitle());
			SDViewBinder.setViewText(tv_presentrecord_right_format_amount, model.getFormat_amount());
			SDViewBinder.setViewText(tv_presentrecord_right_requestNo, model.getRequestNo());
			SDViewBinder.setViewText(tv_presentrecord_right_code_info, model.getCode_info());
			SDViewBinder.setViewText(tv_create_time, model.getCreate_time());
		}
		return convertView;
	}
}
