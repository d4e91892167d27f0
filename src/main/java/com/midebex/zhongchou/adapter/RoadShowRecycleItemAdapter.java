/*
 * Lists articles, each row showing a title, a subtitle and an icon image. The adapter keeps the
 * caller's list itself rather than a copy, so changes the caller makes to that list show up once
 * the adapter is notified. Each bind reads the article at the given position and starts an xUtils
 * image load with crop and placeholder options.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.NewsBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RoadShowRecycleItemAdapter extends RecyclerView.Adapter<RoadShowRecycleItemAdapter.RecyclerViewHolder> {
    private List<NewsBean.ArticleListBean> datas = new ArrayList<>();

    Context _Context;
    public RoadShowRecycleItemAdapter(Context context, List<NewsBean.ArticleListBean> datas) {
        // Holds the caller's list itself, so a null list makes getItemCount throw.
        this.datas = datas;
        _Context=context;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_frag_roadshow, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final NewsBean.ArticleListBean bean = datas.get(position);
        // Joining with "" turns a null title or subtitle into the text "null" instead of throwing.
        holder.tv_road_title.setText(""+bean.getTitle());
        holder.tv_road_qishu.setText(""+bean.getSub_title());

        // The icon is cropped to fill the view, and placeholder images show while it loads and if
        // loading fails.
        ImageOptions imageOptions=new ImageOptions.Builder()
                .setCrop(true)// 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)//设置加载过程中的图片
                .setFailureDrawableId(R.mipmap.ic_loaderror)//设置加载失败后的图片
                .build();
        // The icon address is bound to the view asynchronously with the options above.
        x.image().bind(holder.iv_project, bean.getIcon(),imageOptions);
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_road_title,tv_road_qishu;
        ImageView iv_project;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
                tv_road_title = (TextView) itemView.findViewById(R.id.tv_road_title);
                tv_road_qishu = (TextView) itemView.findViewById(R.id.tv_road_qishu);
                iv_project = (ImageView) itemView.findViewById(R.id.iv_project);
        }
    }
}
