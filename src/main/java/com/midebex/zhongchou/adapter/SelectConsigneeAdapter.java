/*
 * Shows each saved consignee address as a list row, with the recipient name, province, city, a
 * labelled detail address, postal code and mobile number filled into the row's text views.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class SelectConsigneeAdapter extends SDBaseAdapter<ConsigneeModel> {

	public SelectConsigneeAdapter(List<ConsigneeModel> listModel, Activity activity) {
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			ConsigneeModel model) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_act_consignee,
					null);
		}

		TextView tv_consignee = ViewHolder.get(convertView,
				R.id.item_consigness_tv_consignee);

		TextView tv_province = ViewHolder.get(convertView,
				R.id.item_consigness_tv_province);

		TextView tv_city = ViewHolder.get(convertView,
				R.id.item_consigness_tv_city);

		TextView tv_address = ViewHolder.get(convertView,
				R.id.item_consigness_tv_address);

		TextView tv_zip = ViewHolder
				.get(convertView, R.id.item_consigness_tv_zip);

		TextView tv_mobile = ViewHolder.get(convertView,
				R.id.item_consigness_tv_mobile);

		// A null model skips binding, so a recycled row keeps the previous address it showed.
		if (model != null) {

			SDViewBinder.setViewText(tv_consignee, model.getConsignee());

			SDViewBinder.setViewText(tv_province, model.getProvince());

			SDViewBinder.setViewText(tv_city, model.getCity());

			// Only the detail address gets a fixed label in front of it; the other fields are
			// shown as the server sent them.
			SDViewBinder.setViewText(tv_address, "详细地址:  " + model.getAddress());

			SDViewBinder.setViewText(tv_zip, model.getZip());

			SDViewBinder.setViewText(tv_mobile, model.getMobile());

		}

		return convertView;
	}
}
