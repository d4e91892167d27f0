/*
 * Shows payment records as rows with the amount prefixed by "￥", the creation time, and a paid or
 * unpaid label; unpaid rows open RecordPayActivity with the record's id as "extra_notice_id".
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.RecordPayActivity;
import com.midebex.zhongchou.model.RecordModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class UcAccountRecordAdapter extends SDBaseAdapter<RecordModel>
{

	public UcAccountRecordAdapter(List<RecordModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final RecordModel model)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.item_act_uc_account_record, null);
		}
		TextView tvTitle=ViewHolder.get(convertView, R.id.item_UcAccountRecord_tv_title);
		TextView tv_money=ViewHolder.get(convertView, R.id.item_UcAccountRecord_tv_money);
		TextView tv_time=ViewHolder.get(convertView, R.id.item_UcAccountRecord_tv_time);
		TextView tv_status=ViewHolder.get(convertView, R.id.item_UcAccountRecord_tv_status);
		
		// A null item skips binding, so a recycled row keeps its earlier texts and tap handler.
		if(model!=null){
			// The amount is shown as stored after the sign, so a money value of 100 reads "￥100".
			SDViewBinder.setViewText(tv_money,"￥"+model.getMoney());
			SDViewBinder.setViewText(tv_time,model.getCreate_time());
			
			// Only is_paid 1 counts as paid; every other value, 0 included, shows the unpaid label
			// and makes the row tappable.
			if(model.getIs_paid()==1){//已支付
				SDViewBinder.setViewText(tv_status,"类型:已支付");
				// 复用的条目可能还留着未支付时的点击事件
				convertView.setOnClickListener(null);
			}else{//未支付
				SDViewBinder.setViewText(tv_status,"类型:未支付");
				// A new listener is set on each bind, so the tap always opens payment for the
				// record this row currently shows.
				convertView.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						mActivity.startActivity(new Intent(mActivity,RecordPayActivity.class).putExtra("extra_notice_id", model.getId()));
					}
				});
			}
		}
		return convertView;
	}

}
