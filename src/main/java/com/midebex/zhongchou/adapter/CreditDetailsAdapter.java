/*
 * Shows credit log entries: description, time and point change. The entry parses the point value
 * as a number and uses it to highlight either the "add" or the "reduce" marker. The layout is
 * inflated through the activity's own LayoutInflater.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class CreditDetailsAdapter extends SDBaseAdapter<LogListItemModel> {
    public CreditDetailsAdapter(List<LogListItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, LogListItemModel model) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_credit_details_list, null);
        }
        TextView tv_log_info = (TextView) ViewHolder.get(convertView, R.id.tv_log_info);
        TextView tv_log_time = (TextView) ViewHolder.get(convertView, R.id.tv_log_time);
        TextView tv_point = (TextView) ViewHolder.get(convertView, R.id.tv_point);
        TextView tv_add = (TextView) ViewHolder.get(convertView, R.id.tv_add);
        TextView tv_reduce = (TextView) ViewHolder.get(convertView, R.id.tv_reduce);

        if (model != null) {
            SDViewBinder.setViewText(tv_log_info, model.getLog_info());
            SDViewBinder.setViewText(tv_log_time, model.getLog_time());
            // The point string is shown exactly as received. The parse below only decides the
            // marker colours.
            SDViewBinder.setViewText(tv_point, model.getPoint());

            // 0 is passed as the fallback, so a point of "0" or "-3" takes the else branch and
            // highlights the reduce marker, while "12" highlights the add marker. Both colours are
            // set on every bind so that a recycled row never keeps the previous row's highlight.
            if (SDTypeParseUtil.getDoubleFromString(model.getPoint(), 0) > 0) {
                tv_add.setTextColor(Color.parseColor("#000000"));
                tv_reduce.setTextColor(Color.parseColor("#ADADAD"));
            } else {
                tv_add.setTextColor(Color.parseColor("#ADADAD"));
                tv_reduce.setTextColor(Color.parseColor("#000000"));
            }
        }

        return convertView;
    }
}
