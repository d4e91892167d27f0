/*
 * Fills list rows with activity entries, each with a title, a status text whose color follows a
 * status code, and a remote list image. Entries live in _List from BaseInfoAdapter; setData
 * appends to it, and getCount, getItem and getView read it by position. Rows are recycled through
 * a ViewHolder stored in the view's tag.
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
import com.midebex.zhongchou.bean.actbean.HuodongBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HuoDongAdapter extends BaseInfoAdapter<HuodongBean.ActivityListBean> {

    private Typeface typeFace;

    public HuoDongAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/LanTingHei.TTF");
    }

    public HuoDongAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Adds to the existing entries without sending a change notification.
     */
    public void setData(List data){
        _List.addAll(data);
    }

    @Override
    public int getCount()
    {
        return _List.size();
    }

    @Override
    public HuodongBean.ActivityListBean getItem(int position)
    {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent)
    {
        ViewHolder holder;
        // Inflate a row only when none can be reused, and keep its three child views in the tag
        // for later binds.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(_Context).inflate(
                    _ResourceId, parent, false);

            holder = new ViewHolder();

            holder.iv_huodong = (ImageView)convertView.findViewById(R.id.iv_huodong);

            holder.tv_hd_title = (TextView)convertView.findViewById(R.id.tv_hd_title);
            holder.tv_hd_state = (TextView)convertView.findViewById(R.id.tv_hd_state);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

         HuodongBean.ActivityListBean bean = _List.get(position);
            // Concatenating with an empty string turns a null name or status text into the text
            // "null" instead of throwing.
            holder.tv_hd_title.setText(""+bean.getName());
            holder.tv_hd_state.setText(""+bean.getStatus_info());
            // Status "0" gives green, "2" red, and "1" and "3" orange; any other code leaves the
            // color unchanged, so a recycled row keeps the color of its previous entry. A null
            // status throws a NullPointerException.
            if(bean.getStatus().equals("0")){
                holder.tv_hd_state.setTextColor(_Context.getResources().getColor(R.color.green1));
            }else if(bean.getStatus().equals("1")){
                holder.tv_hd_state.setTextColor(_Context.getResources().getColor(R.color.orange));
            }else if(bean.getStatus().equals("2")){
                holder.tv_hd_state.setTextColor(_Context.getResources().getColor(R.color.red));
            }else if(bean.getStatus().equals("3")){
                holder.tv_hd_state.setTextColor(_Context.getResources().getColor(R.color.orange));
            }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        // Binds the list image with crop, FIT_XY scaling, and loading and failure placeholders
        // from the mipmap resources.
        x.image().bind(holder.iv_huodong,bean.getApp_list_img(),imageOptions);

        return convertView;
    }

    static class ViewHolder
    {
        ImageView iv_huodong;
        TextView tv_hd_title;
        TextView tv_hd_state;
    }
}
