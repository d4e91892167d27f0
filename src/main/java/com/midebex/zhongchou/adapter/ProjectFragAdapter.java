/*
 * Renders project rows in a ListView from the ProjectBean.DealListBean items in the inherited
 * _List, reusing row views through a ViewHolder kept in the view's tag. Each row shows the title,
 * director and actor labels, the raised and target amounts, a badge chosen by deal type and a
 * cover image. The funding percentage drives a progress bar and is capped at 100. Data comes from
 * the constructor list or is appended through setData.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectFragAdapter extends BaseInfoAdapter<ProjectBean.DealListBean> {

    public ProjectFragAdapter(Activity context, List list, int resId) {
        super(context, list, resId);
    }

    public ProjectFragAdapter(Activity context, int resId) {
        super(context, resId);
    }

    /**
     * Appends to the existing items; it never clears the list first.
     */
    public void setData(List data) {
        _List.addAll(data);
    }

    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public ProjectBean.DealListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            holder = new ViewHolder();
            holder.progressWheel = (ProgressBar) convertView.findViewById(R.id.num_probar);
            holder.tv_pro_title = (TextView) convertView.findViewById(R.id.tv_pro_title);
            holder.tv_pro_daoyan = (TextView) convertView.findViewById(R.id.tv_pro_daoyan);
            holder.tv_pro_zhuyan = (TextView) convertView.findViewById(R.id.tv_pro_zhuyan);
            holder.tv_payhad = (TextView) convertView.findViewById(R.id.tv_payhad);
            holder.tv_payneed = (TextView) convertView.findViewById(R.id.tv_payneed);
            holder.tv_pro_ico = (ImageView) convertView.findViewById(R.id.tv_pro_ico);
            holder.iv_project = (ImageView) convertView.findViewById(R.id.iv_project);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectBean.DealListBean bean = _List.get(position);
        int i = (int) (bean.getPercentage() * 3.6);
        // The bar value is capped: a percentage of 135 is shown as 100 and one of 42 as 42. The
        // bar's maximum is not set here, so it is the one the layout gives it.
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
        //根据是否在线来显示在线和原先的线下的标志位
        if (bean.getDealtype().equals("yuanxian")) {
            holder.tv_pro_ico.setImageDrawable(_Context.getResources().getDrawable(R.mipmap.ic_yuan));
        } else {
            holder.tv_pro_ico.setImageDrawable(_Context.getResources().getDrawable(R.mipmap.ic_online));
        }
        // Cover images have no fixed size, unlike the avatars. They are center-cropped and show
        // the loading and failure drawables while pending or on error.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();

        x.image().bind(holder.iv_project, bean.getProject_app_img(), imageOptions);
        return convertView;
    }

    static class ViewHolder {
        /**
         * The bar whose progress is set from the funding percentage.
         */
        ProgressBar progressWheel;//计价器的进度
        TextView tv_pro_title;
        TextView tv_pro_daoyan;
        TextView tv_pro_zhuyan;
        TextView tv_payhad;//已筹的金额
        TextView tv_payneed;//需要的金额
        ImageView tv_pro_ico;
        ImageView iv_project;
    }
}
