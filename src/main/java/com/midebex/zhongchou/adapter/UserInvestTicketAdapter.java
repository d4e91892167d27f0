/*
 * Shows a user's investment coupons, one row per CouponListBean in the inherited _List. Rows are
 * inflated once from the base adapter's layout id and reuse a ViewHolder kept as the view tag.
 * getView turns each coupon's value, expiry date and minimum spend into display strings. A
 * selected id can be stored through selected(int).
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.UserInvestBean;

import java.util.List;

/**
 * 我的投资券
 */

public class UserInvestTicketAdapter extends BaseInfoAdapter<UserInvestBean.CouponListBean> {
    private Typeface typeFace;
    /**
     * Starts at -2 and changes only through selected().
     */
    private int selsetid=-2;

    public UserInvestTicketAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/LanTingHei.TTF");
    }

    public UserInvestTicketAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Appends without clearing or notifying; call notifyDataSetChanged after adding a page.
     */
    public void setData(List data) {
        _List.addAll(data);
    }

    /**
     * Overwrites the stored id; nothing in this method redraws the list.
     */
    public void selected(int id){
        selsetid=id;
    }


    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public UserInvestBean.CouponListBean getItem(int position) {
        return _List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // The six child lookups run once per inflated row, and the holder goes into the tag
            // for reuse.
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_invexttitle=(TextView) convertView.findViewById(R.id.tv_invexttitle);
            viewHolder.tv_invexttime=(TextView) convertView.findViewById(R.id.tv_invexttime);
            viewHolder.tv_invextmoney=(TextView)convertView.findViewById(R.id.tv_invextmoney);
            viewHolder.tv_invextconf=(TextView)convertView.findViewById(R.id.tv_invextconf);
            viewHolder.invest_right=(LinearLayout)convertView.findViewById(R.id.invest_right);
            viewHolder.lv_item=(RelativeLayout) convertView.findViewById(R.id.lv_item);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        UserInvestBean.CouponListBean item=_List.get(position);
        // A coupon value of 50 with a usable value of 500 renders as "50元投资券", "¥50" and "满500可用";
        // the expiry reads "有效期至：" followed by dead_date exactly as given.
        viewHolder.tv_invexttitle.setText(item.getCoupon_value()+"元投资券");
        viewHolder.tv_invexttime.setText("有效期至："+item.getDead_date());
        viewHolder.tv_invextmoney.setText("¥"+item.getCoupon_value());
        viewHolder.tv_invextconf.setText("满"+item.getUsable_value()+"可用");
        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row needs no new lookups.
     */
    static class ViewHolder{

        TextView tv_invexttitle;//投资券标题
        TextView tv_invexttime;//有效期
        TextView tv_invextmoney;//投资券金额
        TextView tv_invextconf;//投资券门槛
        LinearLayout invest_right;
        RelativeLayout lv_item;
    }
}
