/*
 * Renders project cards for a RecyclerView from a list of DealListBean items that the caller
 * supplies, inflating item_frag_project for each holder. Each card shows the title, director and
 * actor labels, the raised and target amounts, the raw percentage as text and a progress bar
 * capped at 100, plus a center-cropped cover image. The adapter keeps the caller's list object
 * itself, so changes the caller makes to it appear only after a notify call.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectRecycleItemAdapter extends RecyclerView.Adapter<ProjectRecycleItemAdapter.RecyclerViewHolder> {
    Context _Context;
    /**
     * The constructor replaces this empty list with the caller's list, which is held by reference
     * and not copied.
     */
    private List<ProjectBean.DealListBean> datas = new ArrayList<>();

    public ProjectRecycleItemAdapter(Context context, List<ProjectBean.DealListBean> datas) {
        this.datas = datas;
        this._Context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frag_project, viewGroup, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int posotion) {
        ProjectBean.DealListBean bean = datas.get(posotion);

        // The maximum is set to 100 so the percentage maps directly onto the bar.
        holder.progressWheel.setMax(100);
        // The text shows the uncapped value: a deal at 250 reads "250%" while the bar below stops
        // at full.
        holder.tv_project_rate.setText(bean.getPercentage() + "%");
        if (bean.getPercentage() > 100) {
            holder.progressWheel.setProgress(100);
        } else {
            holder.progressWheel.setProgress(bean.getPercentage());
        }
        holder.tv_pro_title.setText(bean.getName());
        holder.tv_pro_daoyan.setText("导演：" + bean.getDirector());
        holder.tv_pro_zhuyan.setText("主演：" + bean.getActors_name());
        holder.tv_payhad.setText("已筹:" + bean.getSupport_amount_format());
        holder.tv_payneed.setText("目标:" + bean.getLimit_price_format());

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();

        x.image().bind(holder.iv_project, bean.getProject_app_img(), imageOptions);
    }

    /**
     * A non-static inner class: each holder keeps a reference to its adapter.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressWheel;//计价器的进度
        TextView tv_pro_title;
        TextView tv_pro_daoyan;
        TextView tv_pro_zhuyan;
        TextView tv_project_rate;
        TextView tv_payhad;//已筹的金额
        TextView tv_payneed;//需要的金额
        ImageView tv_pro_ico;
        ImageView iv_project;

        /**
         * Looks up each child view once when the holder is created, so onBindViewHolder only sets
         * values.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            progressWheel = (ProgressBar) itemView.findViewById(R.id.num_probar);
            tv_pro_title = (TextView) itemView.findViewById(R.id.tv_pro_title);
            tv_pro_daoyan = (TextView) itemView.findViewById(R.id.tv_pro_daoyan);
            tv_pro_zhuyan = (TextView) itemView.findViewById(R.id.tv_pro_zhuyan);
            tv_project_rate = (TextView) itemView.findViewById(R.id.tv_project_rate);
            tv_payhad = (TextView) itemView.findViewById(R.id.tv_payhad);
            tv_payneed = (TextView) itemView.findViewById(R.id.tv_payneed);
            tv_pro_ico = (ImageView) itemView.findViewById(R.id.tv_pro_ico);
            iv_project = (ImageView) itemView.findViewById(R.id.iv_project);
        }
    }
}
