/*
 * RecyclerView adapter for the dream-notice list. onCreateViewHolder inflates
 * item_rc_dream_notices and stores the row's views in the ViewHolder. onBindViewHolder fills the
 * four text fields from the NoticeListBean at that position and hands two image addresses to
 * SDImageUtil. ItemWidth separately records the screen width in itemWidth.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.NoticeDreamBean;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.List;

/**
 * 梦想通告列表适配器
 */

public class DreamNoticeAdapter extends RecyclerView.Adapter<DreamNoticeAdapter.ViewHolder> {
    private List<NoticeDreamBean.NoticeListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Stays 0 until ItemWidth is called.
     */
    int itemWidth;
    /**
     * Kept so that onBindViewHolder can pass it to SDImageUtil.
     */
    Context mContext;


    public DreamNoticeAdapter(Context context, List<NoticeDreamBean.NoticeListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;

    }

    /**
     * Needs an Activity because the width is read from its window's default display; the result is
     * the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide screen.
     */
    public void ItemWidth(Activity aty) {
        Display display = aty.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        itemWidth = dm.widthPixels;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the row to the parent later.
        View view = mInflater.inflate(R.layout.item_rc_dream_notices, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tv_notice_name = (TextView) view.findViewById(R.id.tv_notice_name);
        viewHolder.tc_notice_baoming = (TextView) view.findViewById(R.id.tc_notice_baoming);
        viewHolder.tc_notice_time = (TextView) view.findViewById(R.id.tc_notice_time);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.bt_nitice_shiming = (Button) view.findViewById(R.id.bt_nitice_shiming);
        viewHolder.iv_notice_jiaobiao = (ImageView) view.findViewById(R.id.iv_notice_jiaobiao);
        // The view with id rl_dream_nitice is cast to ImageView and receives the notice's main
        // image.
        viewHolder.rl_dream_nitice = (ImageView) view.findViewById(R.id.rl_dream_nitice);
        viewHolder.rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The + "" turns each getter's value into text, showing "null" when the value is null.
        viewHolder.tv_notice_name.setText(mDatas.get(position).getNkname() + "");
        // Shows the count after the "已报名:" prefix, e.g. 12 gives "已报名:12".
        viewHolder.tc_notice_baoming.setText("已报名:" + mDatas.get(position).getNumber());
        viewHolder.tc_notice_time.setText(mDatas.get(position).getDown_time() + "");
        viewHolder.tv_title.setText(mDatas.get(position).getTitle() + "");

        // cate_img goes to iv_notice_jiaobiao and img to rl_dream_nitice, both bound through
        // SDImageUtil.bindimagecenterCrop.
        SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getCate_img(), viewHolder.iv_notice_jiaobiao);
        SDImageUtil.bindimagecenterCrop(mContext, mDatas.get(position).getImg(), viewHolder.rl_dream_nitice);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        TextView tv_notice_name;
        TextView tv_title1;
        TextView tc_notice_baoming;
        TextView tc_notice_time;
        TextView tv_title;
        Button bt_nitice_shiming;
        ImageView iv_notice_jiaobiao;
        ImageView rl_dream_nitice;
        RelativeLayout rl_bg;
    }
}
