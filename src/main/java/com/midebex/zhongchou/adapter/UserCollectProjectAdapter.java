/*
 * Lists the projects a user has collected, one row per FocusLogListBean held in the inherited
 * _List. Rows are inflated from the base adapter's layout id on first use and carry a ViewHolder
 * tag, so recycled rows skip the view lookups. getView copies the title, tags, director and
 * performer text, picks a corner badge from dealtype and hands the cover URL to the xUtils image
 * loader.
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
import com.midebex.zhongchou.bean.actbean.CollectBean;

import java.util.List;

import org.xutils.x;

/**
 * 用户收藏的项目
 */

public class UserCollectProjectAdapter extends BaseInfoAdapter<CollectBean.FocusLogListBean> {
    /**
     * Set from the bundled font asset only by the three-argument constructor; the other
     * constructor leaves it null.
     */
    private Typeface typeFace;
    public UserCollectProjectAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/LanTingHei.TTF");
    }

    public UserCollectProjectAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Adds to the existing items instead of replacing them and does not notify the list; the
     * caller must call notifyDataSetChanged.
     */
    public void setData(List data) {
        _List.addAll(data);
    }
    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public CollectBean.FocusLogListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates a new row with attachToRoot false and caches its six child views; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_it_title=(TextView)convertView.findViewById(R.id.tv_it_title);
            viewHolder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
            viewHolder.tv_daoyan=(TextView)convertView.findViewById(R.id.tv_daoyan);
            viewHolder.tv_yanyaun=(TextView)convertView.findViewById(R.id.tv_yanyaun);
            viewHolder.iv_it_img=(ImageView)convertView.findViewById(R.id.iv_it_img);
            viewHolder.iv_right_jiao=(ImageView) convertView.findViewById(R.id.iv_right_jiao);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        CollectBean.FocusLogListBean item=_List.get(position);
        viewHolder.tv_it_title.setText(item.getName());
        viewHolder.tv_type.setText(item.getTags());
        viewHolder.tv_daoyan.setText(item.getDeal_director());
        viewHolder.tv_yanyaun.setText(item.getDeal_performer());
        // dealtype must be non-null here because equals is called on it directly; "movie" shows
        // ic_online, and every other value shows ic_yuan.
        if(item.getDealtype().equals("movie")){
            viewHolder.iv_right_jiao.setImageResource(R.mipmap.ic_online);
        }else{
            viewHolder.iv_right_jiao.setImageResource(R.mipmap.ic_yuan);
        }
        // Bound with xUtils default options, so unlike the successful-projects list no loading or
        // failure placeholder is set.
        x.image().bind(viewHolder.iv_it_img, item.getImage());
        return convertView;
    }

    /**
     * Cached child views of one row, filled once when the row is inflated.
     */
    static class ViewHolder{
        TextView tv_it_title; //项目标题
        TextView tv_type; //类型
        TextView tv_daoyan;//导演
        TextView tv_yanyaun;//演员
        ImageView iv_it_img;//图片
        ImageView iv_right_jiao;//院线、在线视频区分

    }
}
