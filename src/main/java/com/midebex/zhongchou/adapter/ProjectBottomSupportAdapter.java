/*
 * Renders supporter rows in a ListView from the ProBottomSupportBean.SupportListBean items in the
 * inherited _List, reusing row views through a ViewHolder kept in the view's tag. Each row shows
 * the supporter's name, a time formatted by DateUtils.timedate, the amount followed by a currency
 * suffix, and a round 40dp avatar. Data comes from the constructor list or from setData. The rows
 * have no click handling.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.ProBottomSupportBean;
import com.midebex.zhongchou.utils.DateUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProjectBottomSupportAdapter extends BaseInfoAdapter<ProBottomSupportBean.SupportListBean> {

    private Typeface typeFace;

    /**
     * The typeface is loaded only in this constructor; the two-argument constructor leaves
     * typeFace null.
     */
    public ProjectBottomSupportAdapter(Activity context, List list, int resId) {
        super(context, list, resId);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
    }

    public ProjectBottomSupportAdapter(Activity context, int resId) {
        super(context, resId);
    }

    /**
     * Adds the new items after the existing ones, so it pages forward and never clears the list.
     */
    public void setData(List data) {
        _List.addAll(data);
    }

    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public ProBottomSupportBean.SupportListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            holder = new ViewHolder();

            holder.iv_user_image = (ImageView) convertView.findViewById(R.id.iv_user_image);
            holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_supmoney = (TextView) convertView.findViewById(R.id.tv_supmoney);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProBottomSupportBean.SupportListBean bean = _List.get(position);
        holder.tv_user.setText(bean.getUser_name());
        // The raw create time is turned into display text by DateUtils.timedate before it reaches
        // the view.
        holder.tv_time.setText(DateUtils.timedate(bean.getCreate_time()));
        // Joining the price with the suffix makes setText receive a string, so the value is never
        // taken as a resource id.
        holder.tv_supmoney.setText(bean.getPrice() + "元");
        // The same round avatar options as the comment rows: 40dp square, a 40dp radius that gives
        // a circle, center crop, and loading and failure placeholders.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(40)).setRadius(DensityUtil.dip2px(40))
                .setCrop(true) // 很多时候设置了合适的scaleType也不需要它.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror).build();

        x.image().bind(holder.iv_user_image, bean.getImage(), imageOptions);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_user_image;
        TextView tv_user;
        TextView tv_time;
        TextView tv_supmoney;
    }
}
