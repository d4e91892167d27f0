/*
 * Lists the projects a user has invested in, one row per DealOrderListBean in the inherited _List.
 * Rows are inflated from the base adapter's layout id once and reuse a ViewHolder from the view
 * tag. getView copies the name, payment time, deal type and total price into text views and sends
 * the cover URL to the xUtils image loader.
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
import com.midebex.zhongchou.bean.actbean.UserJoinPeojectBean;

import java.util.List;

import org.xutils.x;

/**
 * 用户参与的项目
 */

public class UserJoinProjectAdapter extends BaseInfoAdapter<UserJoinPeojectBean.DealOrderListBean> {
    /**
     * Loaded from the font asset only by the three-argument constructor; the other leaves it null.
     */
    private Typeface typeFace;
    public UserJoinProjectAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/LanTingHei.TTF");
    }

    public UserJoinProjectAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Adds to the current items and does not notify the list, so the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List data) {
        _List.addAll(data);
    }
    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public UserJoinPeojectBean.DealOrderListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates with attachToRoot false and caches six child views in a new holder; recycled
        // rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_it_title=(TextView)convertView.findViewById(R.id.tv_it_title);
            viewHolder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
            viewHolder.tv_money=(TextView)convertView.findViewById(R.id.tv_money);
            viewHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            viewHolder.iv_it_img=(ImageView)convertView.findViewById(R.id.iv_it_img);
            viewHolder.iv_right_jiao=(ImageView)convertView.findViewById(R.id.iv_right_jiao);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        UserJoinPeojectBean.DealOrderListBean item=_List.get(position);
        viewHolder.tv_it_title.setText(item.getName());
        // These fields go straight from the bean with no suffix or formatting; tv_type receives
        // the raw dealtype string.
        viewHolder.tv_time.setText(item.getPay_time());//日期
        viewHolder.tv_type.setText(item.getDealtype());//院线等级
        viewHolder.tv_money.setText(item.getTotal_price());//投资额度
        // Uses xUtils' default image options, so no loading or failure placeholder is shown.
        x.image().bind(viewHolder.iv_it_img, item.getImage());
        return convertView;
    }

    /**
     * Child views of one row, looked up once at inflation.
     */
    static class ViewHolder{

        TextView tv_it_title;//标题
        TextView tv_type;//类型
        TextView tv_money;//投资额
        TextView tv_time;//投资日期
        ImageView iv_it_img;//图片
        ImageView iv_right_jiao;
    }
}
