/*
 * Binds one delivery address per row: the consignee name, province, city, address line, zip code
 * and mobile number, each taken from a ConsigneeModel. Rows are reused when the list passes back a
 * convertView, and views are found by id through ViewHolder.get.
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

public class ConsigneeAdapter extends SDBaseAdapter<ConsigneeModel> {

    /**
     * A second reference to the same Activity given to the base class.
     */
    private Activity activity;

    public ConsigneeAdapter(List<ConsigneeModel> listModel, Activity activity) {
        super(listModel, activity);

        this.activity = activity;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, ConsigneeModel model) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_act_consignee, null);
        }

        TextView tv_consignee = ViewHolder.get(convertView, R.id.item_consigness_tv_consignee);
        TextView tv_province = ViewHolder.get(convertView, R.id.item_consigness_tv_province);
        TextView tv_city = ViewHolder.get(convertView, R.id.item_consigness_tv_city);
        TextView tv_address = ViewHolder.get(convertView, R.id.item_consigness_tv_address);
        TextView tv_zip = ViewHolder.get(convertView, R.id.item_consigness_tv_zip);
        TextView tv_mobile = ViewHolder.get(convertView, R.id.item_consigness_tv_mobile);

        // With a null model the views are not written, so a recycled row keeps the text it showed
        // before.
        if (model != null) {

            SDViewBinder.setViewText(tv_consignee, model.getConsignee());
            SDViewBinder.setViewText(tv_province, model.getProvince());
            SDViewBinder.setViewText(tv_city, model.getCity());
            // Only the address gets a label prefix. The other fields are shown as raw model
            // values.
            SDViewBinder.setViewText(tv_address, "详细地址:  " + model.getAddress());
            SDViewBinder.setViewText(tv_zip, model.getZip());
            SDViewBinder.setViewText(tv_mobile, model.getMobile());
        }
        return convertView;
    }
}
