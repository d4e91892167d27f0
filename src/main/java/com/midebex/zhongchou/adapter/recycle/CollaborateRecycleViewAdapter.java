/*
 * Shows cooperation entries in a RecyclerView, one item_rc_collaborate row per
 * CooperationListBean. The base adapter calls onCreateDefaultViewHolder to inflate a row and cache
 * its views in a ViewHolder, then onBindDefaultViewHolder to copy one item's tags, name and image
 * into that holder.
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
import com.midebex.zhongchou.bean.actbean.CollaborateBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class CollaborateRecycleViewAdapter extends BaseRecyclerAdapter<CollaborateBean.DataBean.CooperationListBean> {
    public CollaborateRecycleViewAdapter(final Context context) {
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
        // Inflating against the parent with attachToRoot false applies the row layout's own layout
        // params and leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rc_collaborate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CollaborateBean.DataBean.CooperationListBean item, int position) {
        // Only holders of this class's own ViewHolder type are filled; any other holder passes
        // through untouched.
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // Concatenating with an empty string turns each getter result into a String, whatever
            // type the getter returns.
            viewHolder.tv_title.setText(""+item.getTags());
            viewHolder.tv_info.setText(""+item.getName());
            // SDImageUtil loads the item's img value into the rl_dream_nitice image view.
            SDImageUtil.bindimage_xutils(item.getImg(),viewHolder.rl_dream_nitice);

        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_info;
        ImageView rl_dream_nitice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            rl_dream_nitice = (ImageView) itemView.findViewById(R.id.rl_dream_nitice);
        }
    }

}
