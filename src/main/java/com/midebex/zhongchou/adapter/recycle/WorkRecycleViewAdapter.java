/*
 * Provides the default rows of a BaseRecyclerAdapter list: the base class holds the items and the
 * load-more footer, and calls the two methods here for ordinary rows. Each row is built in code as
 * a vertical layout with two TextViews, name first and title second, and the holder finds them by
 * that order.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.WorkBean;

/**
 * 往期作品列表的RecyclerView的适配器: each row the work's name and title.
 */
public class WorkRecycleViewAdapter extends BaseRecyclerAdapter<WorkBean.DataBean> {

    public WorkRecycleViewAdapter(Context context) {
        // Mode 2 keeps the footer that shows the load-more state set through setState.
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 10dp of padding on every side, which is 20px at a density of 2.0.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 is the name and child 1 the title. The ViewHolder reads them by these indexes,
        // so this order must not change.
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return new ViewHolder(row);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, WorkBean.DataBean item, int position) {
        // Holders that are not this class's ViewHolder are left unbound.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_work_name.setText(item.getName());
            viewHolder.tv_work_title.setText(item.getTitle());
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_work_name, tv_work_title;

        ViewHolder(LinearLayout itemView) {
            super(itemView);
            tv_work_name = (TextView) itemView.getChildAt(0);
            tv_work_title = (TextView) itemView.getChildAt(1);
        }
    }
}
