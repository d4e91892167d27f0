/*
 * Shows news articles in a RecyclerView, each with a title, a brief, an update time and a
 * right-hand icon loaded through xUtils. The constructor keeps the caller's list, so each bind
 * reads that list as it stands at the time. Only the first three rows display the label layout.
 */
package com.midebex.zhongchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.NewsBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyNoticeItemAdapter extends RecyclerView.Adapter<MyNoticeItemAdapter.RecyclerViewHolder> {

    // 需要显示的数据集合
   private List<NewsBean.ArticleListBean> datas = new ArrayList<>();

    // 构造方法冲datas初始化
    public MyNoticeItemAdapter(List<NewsBean.ArticleListBean> datas) {
        super();
        this.datas = datas;
        // No observer is registered before the adapter is attached, so this call reaches nothing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 数据集合的大小
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 将view传入到创建的viewHolder中
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_notice, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final NewsBean.ArticleListBean data = datas.get(position);
        // Rows 0, 1 and 2 show the label; row 3 and later hide it. INVISIBLE keeps its space so
        // all rows share one layout, and both branches are needed because a recycled holder may
        // still carry the other state.
        if(position < 3){
            holder.rl_biaoqian.setVisibility(View.VISIBLE);
        }else{
            holder.rl_biaoqian.setVisibility(View.INVISIBLE);
        }
        holder.tv_title.setText(data.getTitle());
        holder.tv_info.setText(data.getBrief());
        holder.tv_time.setText(data.getUpdate_time());
        // Options are rebuilt per bind: crop, FIT_XY stretch, and placeholders while the icon URL
        // loads or after it fails to load.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        x.image().bind(holder.iv_right,data.getIcon(),imageOptions);


    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tv_time;
        TextView tv_info;
        TextView tv_title;
        ImageView iv_right;
        RelativeLayout rl_biaoqian;
        /**
         * The five views are found once per holder, not on every bind.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_info = (TextView)itemView.findViewById(R.id.tv_info);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            iv_right = (ImageView)itemView.findViewById(R.id.iv_right);
            rl_biaoqian = (RelativeLayout)itemView.findViewById(R.id.rl_biaoqian);
        }

    }
}
