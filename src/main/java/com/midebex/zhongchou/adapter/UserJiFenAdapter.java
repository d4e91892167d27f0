/*
 * Lists a user's points log, one row per LogListBean in the inherited _List. Rows are inflated
 * from the base adapter's layout id and reuse a ViewHolder stored in the view tag. getView shows
 * the log text and time, and colors the score by its sign.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.UserJiFenBean;

import java.util.List;

/**
 * 我的积分
 */

public class UserJiFenAdapter extends BaseInfoAdapter<UserJiFenBean.LogListBean> {
    /**
     * Only the three-argument constructor loads this font; the other leaves it null.
     */
    private Typeface typeFace;
    public UserJiFenAdapter(Activity context, List list, int resourceId) {
        super(context, list, resourceId);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/LanTingHei.TTF");
    }

    public UserJiFenAdapter(Activity context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Appends the given items to _List without notifying; the caller triggers the refresh.
     */
    public void setData(List data) {
        _List.addAll(data);
    }
    @Override
    public int getCount() {
        return _List.size();
    }

    @Override
    public UserJiFenBean.LogListBean getItem(int position) {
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
            // Looks up the three text views once per new row and stores them in the tag.
            convertView = LayoutInflater.from(_Context).inflate(_ResourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_cate=(TextView) convertView.findViewById(R.id.tv_cate);
            viewHolder.tv_jifen=(TextView) convertView.findViewById(R.id.tv_jifen);
            viewHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        UserJiFenBean.LogListBean item=_List.get(position);
        viewHolder.tv_cate.setText(item.getLog_info());
        // Only positive scores get red text and an explicit plus sign: 20 shows "+20" in red. Zero
        // and negatives use green and print the number as is: -5 shows "-5", 0 shows "0".
        if(item.getScore()>0){
            viewHolder.tv_jifen.setTextColor(_Context.getResources().getColor(R.color.red));
            viewHolder.tv_jifen.setText("+"+item.getScore());
        }else{
            viewHolder.tv_jifen.setTextColor(_Context.getResources().getColor(R.color.green));
            viewHolder.tv_jifen.setText(item.getScore()+"");
        }
        // The log time is shown exactly as the bean returns it.
        viewHolder.tv_time.setText(item.getLog_time());
        return convertView;
    }

    /**
     * Holds the three text views of a points row.
     */
    static class ViewHolder{

        TextView tv_cate;//积分收入/消费
        TextView tv_jifen;//积分值
        TextView tv_time;//积分时间
    }
}
