/*
 * Lists favourite projects in a RecyclerView, one item_collectpreject row per FocusLogListBean.
 * onCreateDefaultViewHolder inflates a row and caches its views. onBindDefaultViewHolder fills the
 * title, the is_success text and a funding line, picks a corner icon from the deal type and starts
 * the image load.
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
import com.midebex.zhongchou.bean.actbean.CollectBean;
import com.midebex.zhongchou.utils.SDImageUtil;

/**
 * 收藏项目列表的RecyclerView的适配器
 */
public class FavoriteProRecycleViewAdapter extends BaseRecyclerAdapter<CollectBean.FocusLogListBean> {

    public FavoriteProRecycleViewAdapter(final Context context) {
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
        // attachToRoot is false so the RecyclerView attaches the row itself while the layout's
        // params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collectpreject, parent, false);
        return new ViewHolder(view);
    }

    //设置内容填充数据
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CollectBean.FocusLogListBean item, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // name and is_success go to setText exactly as the getters return them, with no string
            // conversion.
            viewHolder.tv_it_title.setText(item.getName());
            viewHolder.tv_daoyan.setText(item.getIs_success());
            // The funding line joins amount and supporter count with four spaces; for example,
            // amount 500 and count 3 give 已筹：500    3人支持.
            viewHolder.tv_yanyaun.setText("已筹："+item.getSupport_amount()+"    "+item.getSupport_count()+"人支持");
            // A dealtype of exactly movie picks the ic_online icon, and every other value picks
            // ic_yuan. The icon is set on both branches, so a recycled row never keeps the
            // previous item's icon.
            if (item.getDealtype().equals("movie")){//电影
                viewHolder.iv_right_jiao.setImageResource(R.mipmap.ic_online);
            }else {
                viewHolder.iv_right_jiao.setImageResource(R.mipmap.ic_yuan);
            }
            // Starts loading the item's image value into iv_it_img.
            SDImageUtil.bindimage_xutils(item.getImage(),viewHolder.iv_it_img);
        }
    }

    /**
     * Caches the row's child views when the row is inflated, so each bind only sets values on
     * them.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_it_title,tv_daoyan,tv_yanyaun;
        ImageView iv_it_img,iv_right_jiao;

        public ViewHolder(View itemView) {
            super(itemView);
            //初始化控件
            tv_it_title = (TextView) itemView.findViewById(R.id.tv_it_title);
            tv_daoyan = (TextView) itemView.findViewById(R.id.tv_daoyan);
            tv_yanyaun = (TextView) itemView.findViewById(R.id.tv_yanyaun);
            iv_it_img = (ImageView) itemView.findViewById(R.id.iv_it_img);
            iv_right_jiao = (ImageView) itemView.findViewById(R.id.iv_right_jiao);
        }
    }
}
