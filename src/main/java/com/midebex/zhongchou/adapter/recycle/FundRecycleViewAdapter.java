/*
 * Lists fund entries in a RecyclerView, one item_fund row per CapitalListBean.
 * onCreateDefaultViewHolder inflates a row and stores its three text views and image in a
 * ViewHolder. onBindDefaultViewHolder then writes one item's name, brief and view count into them
 * and starts its image load.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.FundBean;
import com.midebex.zhongchou.utils.SDImageUtil;

/**
 * 资金列表的RecyclerView的适配器
 */

public class FundRecycleViewAdapter extends BaseRecyclerAdapter<FundBean.DataBean.CapitalListBean> {

    public FundRecycleViewAdapter(final Context context) {
        super(context, 2);
        mState = 8;//不开启加载更多功能
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so its layout params apply and
        // the RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FundBean.DataBean.CapitalListBean item, int position) {
        // Holders that are not this class's ViewHolder are skipped without any change.
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // Empty-string concatenation makes setText receive a String whatever type name and
            // brief return.
            viewHolder.tv_item_fundtitle.setText(""+item.getName());
            viewHolder.tv_item_fundsubtitle.setText(""+item.getBrief());
            // The view counter appends 人浏览 to look_count; for example, 25 becomes 25人浏览.
            viewHolder.tv_item_fundviewpoint.setText(item.getLook_count()+"人浏览");
            // Starts loading the item's img value into iv_item_fund_img.
            SDImageUtil.bindimage_xutils(item.getImg(),viewHolder.iv_item_fund_img);
        }
    }

    /**
     * Looks up the row's views once per inflation, so rebinding a recycled row only sets new
     * values on them.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_fundtitle,tv_item_fundsubtitle,tv_item_fundviewpoint;
        ImageView iv_item_fund_img;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_fundtitle = (TextView) itemView.findViewById(R.id.tv_item_fundtitle);
            tv_item_fundsubtitle = (TextView) itemView.findViewById(R.id.tv_item_fundsubtitle);
            tv_item_fundviewpoint = (TextView) itemView.findViewById(R.id.tv_item_fundviewpoint);
            iv_item_fund_img = (ImageView) itemView.findViewById(R.id.iv_item_fund_img);
        }
    }
}
