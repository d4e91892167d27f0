/*
 * Shows each province in the dialog list as one text row, using the same layout as the city
 * adapter.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.ProvinceModel;

import java.util.List;

/**
 * 弹窗--收货地址--省数据适配器
 */
public class DialogConsigneeeProvinceAdapter extends SDBaseAdapter<ProvinceModel> {

    public DialogConsigneeeProvinceAdapter(List<ProvinceModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ProvinceModel model) {

        if (convertView == null) {
            // Inflates only when no view is passed in, so reused rows skip inflation.
            convertView = mInflater.inflate(R.layout.item_dialog_customer_consignee, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_dialog_customer_tv);
        // A null model leaves the TextView's existing text, which on a reused row is the previous
        // province.
        if (model != null) {
            tv.setText(model.getName());
        }
        return convertView;
    }
}
