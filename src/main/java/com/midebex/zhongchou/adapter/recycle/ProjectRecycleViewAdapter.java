/*
 * Binds crowdfunding project entries to item_frag_project cards: title, director, cast, raised and
 * target amounts, a percent label with a progress bar, and a cover image loaded by xUtils.
 * BaseRecyclerAdapter calls onCreateDefaultViewHolder to inflate a card and
 * onBindDefaultViewHolder to fill it from one DealListBean. It takes an Activity rather than a
 * plain Context and keeps it in a field. Its holder reads the cover view from the layout's thumb
 * id.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectRecycleViewAdapter extends BaseRecyclerAdapter<ProjectBean.DealListBean> {

    Activity mActivity;

    public ProjectRecycleViewAdapter(Activity context) {
        super(context, 2);
        mState=8;
        mActivity=context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frag_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder hHolders, ProjectBean.DealListBean bean, int position) {
        if (hHolders instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) hHolders;
            // Fixing the maximum at 100 lets the percentage serve as the progress value without
            // any scaling.
            holder.progressWheel.setMax(100);
            // The text keeps the true percentage, so a project at 250 shows 250% beside a full
            // bar.
            holder.tv_project_rate.setText(bean.getPercentage() + "%");
            // Over-funded projects are clamped to the bar's maximum of 100; values of 100 or less
            // are set unchanged.
            if (bean.getPercentage() > 100) {
                holder.progressWheel.setProgress(100);
            } else {
                holder.progressWheel.setProgress(bean.getPercentage());
            }
            holder.tv_pro_title.setText(bean.getName());
            // Captions are Chinese labels followed by bean values: director, starring, raised so
            // far and target. The two amounts come from the bean's formatted strings.
            holder.tv_pro_daoyan.setText("导演：" + bean.getDirector());
            holder.tv_pro_zhuyan.setText("主演：" + bean.getActors_name());
            holder.tv_payhad.setText("已筹:" + bean.getSupport_amount_format());
            holder.tv_payneed.setText("目标:" + bean.getLimit_price_format());

            // The options crop the cover to fill the view, show ic_loading during the fetch and
            // ic_loaderror on failure. A fresh set is built on every bind.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror)
                    .build();
            // The project image URL is bound into the cover view with those options.
            x.image().bind(holder.iv_project, bean.getProject_app_img(), imageOptions);
        }
    }

    /**
     * Caches the card's views once, so each later bind only sets values.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressWheel;
        TextView tv_pro_title;
        TextView tv_pro_daoyan;
        TextView tv_pro_zhuyan;
        TextView tv_project_rate;
        TextView tv_payhad;
        TextView tv_payneed;
        ImageView tv_pro_ico;
        ImageView iv_project;

        public ViewHolder(View itemView) {
            super(itemView);
            progressWheel = (ProgressBar) itemView.findViewById(R.id.num_probar);
            tv_pro_title = (TextView) itemView.findViewById(R.id.tv_pro_title);
            tv_pro_daoyan = (TextView) itemView.findViewById(R.id.tv_pro_daoyan);
            tv_pro_zhuyan = (TextView) itemView.findViewById(R.id.tv_pro_zhuyan);
            tv_project_rate = (TextView) itemView.findViewById(R.id.tv_project_rate);
            tv_payhad = (TextView) itemView.findViewById(R.id.tv_payhad);
            tv_payneed = (TextView) itemView.findViewById(R.id.tv_payneed);
            tv_pro_ico = (ImageView) itemView.findViewById(R.id.tv_pro_ico);
            // The cover view is found under the thumb id, so the inflated layout must provide a
            // view with that id for the image to be bound.
            iv_project = (ImageView) itemView.findViewById(R.id.thumb);
        }
    }
}
