/*
 * Shows score log entries: description, time and score change. The entry parses the score as a
 * number, with 0 as the fallback, and highlights the "add" marker for a positive score or the
 * "reduce" marker otherwise. The layout is inflated through the activity's own LayoutInflater.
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

public class IntegralDetailsAdapter extends SDBaseAdapter<LogListItemModel> {
    public IntegralDetailsAdapter(List<LogListItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, LogListItemModel model) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_integral_details_list, null);
        }
        TextView tv_log_info = (TextView) ViewHolder.get(convertView, R.id.tv_log_info);
        TextView tv_log_time = (TextView) ViewHolder.get(convertView, R.id.tv_log_time);
        TextView tv_score = (TextView) ViewHolder.get(convertView, R.id.tv_score);
        TextView tv_add = (TextView) ViewHolder.get(convertView, R.id.tv_add);
        TextView tv_reduce = (TextView) ViewHolder.get(convertView, R.id.tv_reduce);

        if (model != null) {
            SDViewBinder.setViewText(tv_log_info, model.getLog_info());
            SDViewBinder.setViewText(tv_log_time, model.getLog_time());
            SDViewBinder.setViewText(tv_score, model.getScore());
            // For example, a score of "5" highlights add, while "0" or "-2" highlights reduce.
            // Both text colours are set on every bind so that a recycled row does not keep the old
            // highlight.
            if (SDTypeParseUtil.getDoubleFromString(model.getScore(), 0) > 0) {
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
