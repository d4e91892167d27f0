/*
 * Lists crowdfunding projects in two row layouts, chosen by a status field: equity status for
 * projects of type 1, plain status for any other type. getItemViewType and getViewTypeCount let
 * the list reuse a row only for a row of the same type. getItemView inflates the matching layout
 * and hands the view to setType0View or setType1View. Both fill in the image, name, price,
 * progress bar and a coloured status text. The value-0 layout also runs a countdown timer that is
 * kept on its text view's tag, while the other layout shows percent, backer count and a time row.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.utils.SDTimerDown;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class Deal_listModelAapter extends SDBaseAdapter<Deal_listModel> {

    public Deal_listModelAapter(List<Deal_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: type 1 with equity status 0 gives 0, and type 1 with equity status 2 gives 1.
        // Type 0 with status 0 gives 0, and any non-zero status gives 1.
        if (mListModel.get(position).getType() == 1) {
            if (mListModel.get(position).getEquity_status() == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (mListModel.get(position).getStatus() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType. Then a recycled convertView
        // always comes from the same layout, and the ViewHolder.get lookups find their ids.
        return 2;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, Deal_listModel model) {

        int type = this.getItemViewType(position);

        // The layout is inflated only when the list has no view to recycle. A recycled view is
        // already the right layout for its type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = mInflater.inflate(R.layout.item_list_project_status0, null);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.item_list_project_status1, null);
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                setType0View(convertView, model);
                break;
            case 1:
                setType1View(convertView, model);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Binds the value-0 row. Funding fields come from the equity getters for type 1 projects and
     * from the ordinary getters otherwise, and then a countdown is started on tv_left_begin_time.
     */
    private void setType0View(View convertView, Deal_listModel model) {
        TextView tv_support_amount = ViewHolder.get(convertView, R.id.tv_support_amount);
        TextView tv_status = ViewHolder.get(convertView, R.id.listitem_project_tv_status);
        ProgressBar pb_percent = ViewHolder.get(convertView, R.id.listitem_project_pb_percent);
        // The progress value is set before the drawable is swapped below. The progress drawable
        // comes from a drawable resource id that the model returns.
        pb_percent.setProgress(model.getPercent());
        if (model.getType() == 1) {
            SDViewBinder.setViewText(tv_support_amount, model.getInvote_money_format());
            // The three-argument setViewText also passes the colour for the status text, so the
            // status shows in the colour the model chooses.
            SDViewBinder.setViewText(tv_status, model.getEquity_status_expression(), model.getEquity_color());
            pb_percent.setProgressDrawable(mActivity.getResources().getDrawable(model.getEquity_pb_color()));
        } else {
            SDViewBinder.setViewText(tv_support_amount, "¥" + model.getTotal_virtual_price());
            SDViewBinder.setViewText(tv_status, model.getStatus_expression(), model.getColor());
            pb_percent.setProgressDrawable(mActivity.getResources().getDrawable(model.getPb_color()));
        }
        ImageView iv_image = ViewHolder.get(convertView, R.id.project_listitem_iv_image);
        // The image is scaled to fill the screen width.
        SDViewBinder.setImageFillScreenWidthByScale(iv_image, model.getImage());
        TextView tv_name = ViewHolder.get(convertView, R.id.project_listitem_tv_name);
        SDViewBinder.setViewText(tv_name, model.getName());
        TextView tv_limit_price = ViewHolder.get(convertView, R.id.listitem_project_tv_limit_price);
        SDViewBinder.setViewText(tv_limit_price, "￥" + model.getLimit_price());

        TextView tv_left_begin_time = ViewHolder.get(convertView, R.id.tv_left_begin_time);
        // The tag holds the view's countdown; a recycled row reuses that timer and restarts it
        // with this model's getLeft_begin_time.
        SDTimerDown timer = (SDTimerDown) tv_left_begin_time.getTag();
        if (timer == null) {
            timer = new SDTimerDown();
            tv_left_begin_time.setTag(timer);
        }
        // The listener callbacks are empty, so nothing extra runs when the countdown starts, ticks
        // or finishes.
        timer.startCount(tv_left_begin_time, model.getLeft_begin_time(), new SDTimerDown.SDTimerDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onTick() {

            }

            @Override
            public void onTickFinish() {

            }
        });
    }

    /**
     * Binds the value-1 row. It sets the same funding fields as setType0View, but reads the
     * support amount from a different view id, and adds percent, backer count and a time row.
     */
    private void setType1View(View convertView, Deal_listModel model) {
        TextView tv_support_amount = ViewHolder.get(convertView, R.id.listitem_project_tv_support_amount);
        TextView tv_status = ViewHolder.get(convertView, R.id.listitem_project_tv_status);
        ProgressBar pb_percent = ViewHolder.get(convertView, R.id.listitem_project_pb_percent);
        pb_percent.setProgress(model.getPercent());
        if (model.getType() == 1) {
            SDViewBinder.setViewText(tv_support_amount, model.getInvote_money_format());
            SDViewBinder.setViewText(tv_status, model.getEquity_status_expression(), model.getEquity_color());
            pb_percent.setProgressDrawable(mActivity.getResources().getDrawable(model.getEquity_pb_color()));
        } else {
            SDViewBinder.setViewText(tv_support_amount, "¥" + model.getTotal_virtual_price());
            SDViewBinder.setViewText(tv_status, model.getStatus_expression(), model.getColor());
            pb_percent.setProgressDrawable(mActivity.getResources().getDrawable(model.getPb_color()));
        }

        ImageView iv_image = ViewHolder.get(convertView, R.id.project_listitem_iv_image);
        SDViewBinder.setImageFillScreenWidthByScale(iv_image, model.getImage());
        TextView tv_name = ViewHolder.get(convertView, R.id.project_listitem_tv_name);
        SDViewBinder.setViewText(tv_name, model.getName());
        TextView tv_limit_price = ViewHolder.get(convertView, R.id.listitem_project_tv_limit_price);
        SDViewBinder.setViewText(tv_limit_price, "¥" + model.getLimit_price());
        TextView tv_percent = ViewHolder.get(convertView, R.id.listitem_project_tv_percent);
        SDViewBinder.setViewText(tv_percent, model.getPercent_format());
        TextView tv_person = ViewHolder.get(convertView, R.id.tv_person);
        SDViewBinder.setViewText(tv_person, model.getPerson());
        TextView tv_time = ViewHolder.get(convertView, R.id.listitem_project_tv_time);
        TextView tv_remaining_time = ViewHolder.get(convertView, R.id.listitem_project_tv_remaining_time);
        // When no days remain, the label reads "end time" and the row shows the end time.
        // Otherwise the label reads "remaining time" and the row shows the formatted day count.
        if (model.getRemain_days() == 0) {
            SDViewBinder.setViewText(tv_time, "结束时间");
            SDViewBinder.setViewText(tv_remaining_time, model.getEnd_time());
        } else {
            SDViewBinder.setViewText(tv_time, "剩余时间");
            SDViewBinder.setViewText(tv_remaining_time, model.getRemain_days_format());
        }
    }
}
