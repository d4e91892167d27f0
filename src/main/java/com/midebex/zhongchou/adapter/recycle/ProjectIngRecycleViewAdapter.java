/*
 * Shows crowdfunding projects as cards with a title, director, cast, raised amount, goal amount,
 * funded percentage and a cover image. BaseRecyclerAdapter drives it: onCreateDefaultViewHolder
 * inflates item_frag_project, and onBindDefaultViewHolder copies one DealListBean into the cached
 * views. The progress bar is capped at full while the percent label keeps the real value. The
 * cover is fetched through the xUtils image loader, with placeholder and error drawables.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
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

public class ProjectIngRecycleViewAdapter extends BaseRecyclerAdapter<ProjectBean.DealListBean> {


    public ProjectIngRecycleViewAdapter(Context context) {
        super(context, 2);
        mState=8;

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
        if (hHolders instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) hHolders;
            // The bar runs on a fixed 0 to 100 scale, so the percentage can be passed to it
            // directly without scaling.
            holder.progressWheel.setMax(100);
            // The label shows the uncapped value, so a project at 135 reads 135% while the bar
            // below stops at 100.
            holder.tv_project_rate.setText(bean.getPercentage()+"%");
            // Funding above the target would run past the bar's maximum, so any value over 100 is
            // clamped to a full bar; values of 100 or less pass through as they are.
            if (bean.getPercentage()>100){
                holder.progressWheel.setProgress(100);
            }else {
                holder.progressWheel.setProgress(bean.getPercentage());
            }
            holder.tv_pro_title.setText(bean.getName());
            // Each caption is a Chinese label joined to a bean value: director, starring, amount
            // raised and target. The last two use the preformatted amount strings from the bean.
            holder.tv_pro_daoyan.setText("导演："+bean.getDirector());
            holder.tv_pro_zhuyan.setText("主演："+bean.getActors_name());
            holder.tv_payhad.setText("已筹:"+bean.getSupport_amount_format());
            holder.tv_payneed.setText("目标:"+bean.getLimit_price_format());

            // A new options object is built on each bind. It crops the cover to fill the view,
            // shows ic_loading while fetching and ic_loaderror if the load fails.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCrop(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.mipmap.ic_loading)
                    .setFailureDrawableId(R.mipmap.ic_loaderror)
                    .build();
            // The project image URL from the bean is loaded into iv_project with the options
            // above.
            x.image().bind(holder.iv_project, bean.getProject_app_img(), imageOptions);
        }

    }

    /**
     * Holds references to the card's child views, looked up once when the row is inflated.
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
            // In the layout the progress bar's id is num_probar, which does not match the field
            // name.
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
