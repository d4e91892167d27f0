/*
 * Lists scripts in a RecyclerView, one item_rc_scenario row per StorylistBean.
 * onCreateDefaultViewHolder inflates a row and caches its views in a ViewHolder.
 * onBindDefaultViewHolder copies the name, author, category id, description, counters and price
 * into it, shows or hides a marker image from is_have, and starts the cover image load.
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
import com.midebex.zhongchou.bean.frgbean.ScenarioBean;
import com.midebex.zhongchou.utils.SDImageUtil;

/**
 * 剧本列表的RecyclerView的适配器
 */
public class NewScenarioRecycleViewAdapter extends BaseRecyclerAdapter<ScenarioBean.DataBean.StorylistBean> {


    public NewScenarioRecycleViewAdapter(final Context context) {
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
        // attachToRoot is false, so the row keeps its layout params and the RecyclerView attaches
        // it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rc_scenario, parent, false);
        return new ViewHolder(view);
    }

    //设置内容填充数据
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ScenarioBean.DataBean.StorylistBean item, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Empty-string concatenation gives setText a String whatever type each getter returns.
            viewHolder.tv_title.setText(""+item.getName());
            viewHolder.tv_author.setText(""+item.getAuthor());
            // tv_cate shows the raw cate_id value as text, not a looked-up name.
            viewHolder.tv_cate.setText(""+item.getCate_id());
            viewHolder.tv_desc.setText(""+item.getStory_des());
            // Both counters are built from item numbers; for example, view_count 40 and pay_count
            // 7 give 40人浏览 and 已有7人购买.
            viewHolder.tv_sn_hadlooks.setText(item.getView_count()+"人浏览");
            viewHolder.tv_sn_hadbuys.setText("已有"+item.getPay_count()+"人购买");
            viewHolder.tv_sn_price.setText(""+item.getPrice());
            // Calling equals on the literal 1 means a null is_have cannot throw and simply hides
            // iv_lift_head, like any value other than 1. Visibility is set on both branches, so
            // recycled rows reset.
            if ("1".equals(item.getIs_have())){
                viewHolder.iv_lift_head.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_lift_head.setVisibility(View.GONE);
            }

            // Starts loading the item's img value into the cover view iv_sn_img.
            SDImageUtil.bindimage_xutils(item.getImg(),viewHolder.iv_sn_img);
        }
    }

    /**
     * Child views are found once per inflated row and reused on every later bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_author,tv_cate,tv_desc,tv_sn_hadlooks,tv_sn_hadbuys,tv_sn_price;
        ImageView iv_sn_img,iv_lift_head;

        public ViewHolder(View itemView) {
            super(itemView);
            //初始化控件
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_cate = (TextView) itemView.findViewById(R.id.tv_cate);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_sn_hadlooks = (TextView) itemView.findViewById(R.id.tv_sn_hadlooks);
            tv_sn_hadbuys = (TextView) itemView.findViewById(R.id.tv_sn_hadbuys);
            tv_sn_price = (TextView) itemView.findViewById(R.id.tv_sn_price);
            iv_sn_img = (ImageView) itemView.findViewById(R.id.iv_sn_img);
            iv_lift_head = (ImageView) itemView.findViewById(R.id.iv_lift_head);
        }
    }
}
