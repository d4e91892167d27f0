/*
 * Shows notice entries in a RecyclerView, one item_rc_dream_notices row per NoticeListBean.
 * onCreateDefaultViewHolder inflates the row and caches its views in a ViewHolder.
 * onBindDefaultViewHolder fills the nickname, sign-up count, down time and title, then loads two
 * images through SDImageUtil's center-crop binder.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.NoticeDreamBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class NoticeRecycleViewAdapter extends BaseRecyclerAdapter<NoticeDreamBean.NoticeListBean> {



    public NoticeRecycleViewAdapter(final Context context) {
        super(context, 2);
        mState = 8;//不开启加载更多功能
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent for layout params but does not attach, leaving that to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rc_dream_notices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, NoticeDreamBean.NoticeListBean item, int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // Empty-string concatenation turns nkname, down_time and title into Strings whatever
            // their getter types.
            viewHolder.tv_notice_name.setText(""+item.getNkname());
            // The sign-up line appends number to 已报名:; for example, 5 gives 已报名:5.
            viewHolder.tc_notice_baoming.setText("已报名:"+item.getNumber());
            viewHolder.tc_notice_time.setText(""+item.getDown_time());
            viewHolder.tv_title.setText(""+item.getTitle());

            // Both images use bindimagecenterCrop with mContext, the context inherited from the
            // base adapter. The badge iv_notice_jiaobiao gets cate_img and the main picture gets
            // img.
            SDImageUtil.bindimagecenterCrop(mContext,item.getCate_img(),viewHolder.iv_notice_jiaobiao);
            SDImageUtil.bindimagecenterCrop(mContext,item.getImg(),viewHolder.rl_dream_nitice);
        }
    }

    /**
     * Caches the row's views when the row is inflated, so each bind only sets text and images on
     * them.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title1,tv_title,tv_notice_name,tc_notice_baoming,tc_notice_time;
        Button bt_nitice_shiming;
        ImageView iv_notice_jiaobiao,rl_dream_nitice;
        RelativeLayout rl_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            //初始化控件
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_notice_name = (TextView) itemView.findViewById(R.id.tv_notice_name);
            tc_notice_baoming = (TextView) itemView.findViewById(R.id.tc_notice_baoming);
            tc_notice_time = (TextView) itemView.findViewById(R.id.tc_notice_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            bt_nitice_shiming = (Button) itemView.findViewById(R.id.bt_nitice_shiming);
            iv_notice_jiaobiao = (ImageView) itemView.findViewById(R.id.iv_notice_jiaobiao);
            rl_dream_nitice = (ImageView) itemView.findViewById(R.id.rl_dream_nitice);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        }
    }

}
