/*
 * Fills one withdrawal-record row with four texts from a Refund_listModel: amount, time, status
 * and reply memo. It has no click handling.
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

public class PresentRecord_leftAdapter extends SDBaseAdapter<Refund_listModel>
{

	public PresentRecord_leftAdapter(List<Refund_listModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, Refund_listModel model)
	{
		if (convertView == null)
		{
			// A row is inflated only when none is recycled, and the same four views are then
			// reused.
			convertView = mInflater.inflate(R.layout.item_presentrecord_left, null);
		}

		TextView tv_presentrecord_left_money = ViewHolder.get(convertView, R.id.tv_presentrecord_left_money);
		TextView tv_presentrecord_left_pay_time = ViewHolder.get(convertView, R.id.tv_presentrecord_left_pay_time);
		TextView tv_presentrecord_left_status_info = ViewHolder.get(convertView, R.id.tv_presentrecord_left_status_info);
		TextView tv_presentrecord_left_code_reply_memo = ViewHolder.get(convertView, R.id.tv_presentrecord_left_code_reply_memo);
		// With a null model nothing is set, so a recycled row shows the texts of the item it
		// displayed before.
		if (model != null)
		{
			SDViewBinder.setViewText(tv_presentrecord_left_money, model.getMoney());
			// The record's create_time fills the pay-time view.
			SDViewBinder.setViewText(tv_presentrecord_left_pay_time, model.getCreate_time());
			SDViewBinder.setViewText(tv_presentrecord_left_status_info, model.getStatus_info());
			SDViewBinder.setViewText(tv_presentrecord_left_code_reply_memo, model.getReply_memo());
		}
		return convertView;
	}

}
