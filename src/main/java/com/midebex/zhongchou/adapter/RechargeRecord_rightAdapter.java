/*
 * Binds Refund_listModel records to rows of the item_rechargerecord_right layout. For each
 * position it reuses or inflates the row, looks up five text views by id and fills them with the
 * record's title, formatted amount, request number, creation time and code info.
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

/** 充值记录右边明细adapter */
public class RechargeRecord_rightAdapter extends SDBaseAdapter<Refund_listModel>
{

	public RechargeRecord_rightAdapter(List<Refund_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, Refund_listModel model)
	{
		// A row is inflated only when no recycled view is offered; a recycled one is refilled in
		// place.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_rechargerecord_right, null);
		}

		TextView tv_rechargerecord_right_title = ViewHolder.get(convertView, R.id.tv_rechargerecord_right_title);
		TextView tv_rechargerecord_right_format_amount = ViewHolder.get(convertView, R.id.tv_rechargerecord_right_format_amount);
		TextView tv_rechargerecord_right_requestNo = ViewHolder.get(convertView, R.id.tv_rechargerecord_right_requestNo);
		TextView tv_rechargerecord_right_create_time = ViewHolder.get(convertView,R.id.tv_rechargerecord_right_create_time);
		TextView tv_rechargerecord_right_code_info = ViewHolder.get(convertView, R.id.tv_rechargerecord_right_code_info);

		// With a null model, a recycled row keeps the texts of the record it last showed.
		if (model != null)
		{
			SDViewBinder.setViewText(tv_rechargerecord_right_title, model.getTitle());
			SDViewBinder.setViewText(tv_rechargerecord_right_format_amount, model.getFormat_amount());
			SDViewBinder.setViewText(tv_rechargerecord_right_requestNo, model.getRequestNo());
			SDViewBinder.setViewText(tv_rechargerecord_right_create_time, model.getCreate_time());
			SDViewBinder.setViewText(tv_rechargerecord_right_code_info, model.getCode_info());
		}
		return convertView;
	}
}
