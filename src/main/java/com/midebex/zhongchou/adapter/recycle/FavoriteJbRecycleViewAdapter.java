/*
 * Lists favourite scripts in a RecyclerView, one item_rc_scenario row per FavoriteListBean.
 * onCreateDefaultViewHolder inflates the row and caches its child views in a ViewHolder.
 * onBindDefaultViewHolder then fills the text fields, chooses between a purchase-time line and the
 * view and purchase counters, toggles a marker image and starts the cover image load. Rows are
 * recycled, so every visibility it changes is set on both sides of each branch, and no row keeps
 * the state of the item it showed before.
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
import com.midebex.zhongchou.bean.frgbean.FavoriteJuBenBean;
import com.midebex.zhongchou.utils.SDImageUtil;

/**
 * 收藏剧本列表的RecyclerView的适配器
 */
public class FavoriteJbRecycleViewAdapter extends BaseRecyclerAdapter<FavoriteJuBenBean.FavoriteListBean> {

    public FavoriteJbRecycleViewAdapter(final Context context) {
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
        // Inflating with attachToRoot false keeps the row's layout params and leaves adding the
        // view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rc_scenario, parent, false);
        return new ViewHolder(view);
    }

    //设置内容填充数据
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FavoriteJuBenBean.FavoriteListBean item, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Empty-string concatenation hands setText a String whatever type name, author,
            // cate_name, story_des or price return.
            viewHolder.tv_title.setText(""+item.getName());
            viewHolder.tv_author.setText(""+item.getAuthor());
            viewHolder.tv_cate.setText(""+item.getCate_name());
            viewHolder.tv_desc.setText(""+item.getStory_des());
            viewHolder.tv_sn_price.setText(""+item.getPrice());
            // A non-null create_time selects the purchase layout: only the time line is visible,
            // prefixed with 购买时间：. Any other item shows the counters instead; for example,
            // view_count 12 and pay_count 3 give 12人浏览 and 已有3人购买.
            if (item.getCreate_time()!=null){//购买时间
                viewHolder.tv_sn_time.setText("购买时间："+item.getCreate_time());
                viewHolder.tv_sn_time.setVisibility(View.VISIBLE);
                viewHolder.tv_sn_hadlooks.setVisibility(View.GONE);
                viewHolder.tv_sn_hadbuys.setVisibility(View.GONE);
            }else {
                viewHolder.tv_sn_hadlooks.setText(item.getView_count()+"人浏览");
                viewHolder.tv_sn_hadbuys.setText("已有"+item.getPay_count()+"人购买");
                viewHolder.tv_sn_hadlooks.setVisibility(View.VISIBLE);
                viewHolder.tv_sn_hadbuys.setVisibility(View.VISIBLE);
                viewHolder.tv_sn_time.setVisibility(View.GONE);
            }
            // iv_lift_head is visible only when is_have is exactly the string 1. A null or any
            // other value hides it. The null test comes first, so equals is never called on null.
            if (item.getIs_have()!=null&&item.getIs_have().equals("1")){
                viewHolder.iv_lift_head.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_lift_head.setVisibility(View.GONE);
            }

            // Starts loading the item's img value into the cover view iv_sn_img.
            SDImageUtil.bindimage_xutils(item.getImg(),viewHolder.iv_sn_img);
        }
    }

    /**
     * Each inflated row looks up its child views once, here, so binding a recycled row needs no
     * further findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_author,tv_cate,tv_desc,tv_sn_hadlooks,tv_sn_hadbuys,tv_sn_price,tv_sn_time;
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
            tv_sn_time = (TextView) itemView.findViewById(R.id.tv_sn_time);
            iv_sn_img = (ImageView) itemView.findViewById(R.id.iv_sn_img);
            iv_lift_head = (ImageView) itemView.findViewById(R.id.iv_lift_head);
        }
    }
}
