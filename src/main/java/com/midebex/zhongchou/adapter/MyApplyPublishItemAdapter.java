/*
 * Shows the user's applied notices in a RecyclerView; each card gets a title, a sign-up count, a
 * deadline text, a main image and a corner badge image. The constructor keeps the caller's list in
 * place of the empty initial one, so later changes to that list appear after a notification. Views
 * are found once in RecyclerViewHolder and filled in onBindViewHolder.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.userapplypublishbean;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApplyPublishItemAdapter extends RecyclerView.Adapter<MyApplyPublishItemAdapter.RecyclerViewHolder>{

    // 需要显示的数据集合
   private List<userapplypublishbean.NoticeListBean> datas = new ArrayList<userapplypublishbean.NoticeListBean>();
    Context mContext;


    // 构造方法冲datas初始化
    public MyApplyPublishItemAdapter(Context context,List<userapplypublishbean.NoticeListBean> datas) {
        super();
        this.datas = datas;
        this.mContext = context;
        // Runs before the adapter is attached, so this notification has no observer to reach yet.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 数据集合的大小
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 将view传入到创建的viewHolder中
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_dream_apply_notices, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final userapplypublishbean.NoticeListBean data = datas.get(position);
        holder.tv_notice_name.setText(data.getTitle());
        // Example: a count of 12 shows as "12 人报名"; the empty-string concatenation on the next
        // line likewise prints a null time as "null".
        holder.tc_notice_baoming.setText(data.getNumber()+" 人报名");
        holder.tc_notice_time.setText(""+data.getDown_time());

        // The main image and the badge go through two different SDImageUtil helpers, and only the
        // badge call is passed the context.
        SDImageUtil.bindimage_xutils(data.getImg(),holder.rl_dream_nitice);
        SDImageUtil.bindimage(mContext,data.getCate_img(),holder.iv_notice_jiaobiao);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tv_notice_name;
        TextView tc_notice_baoming;
        TextView tc_notice_time;
        Button bt_nitice_shiming;
        ImageView iv_notice_jiaobiao;
        ImageView rl_dream_nitice;
        ImageView iv_notice_jiaobiao_right;
        /**
         * All seven views are looked up once here at creation, and a recycled holder keeps them.
         */
        public RecyclerViewHolder(final View view){
            super(view);
            tv_notice_name = (TextView)view.findViewById(R.id.tv_notice_name);
            tc_notice_baoming = (TextView)view.findViewById(R.id.tc_notice_baoming);
            tc_notice_time = (TextView)view.findViewById(R.id.tc_notice_time);
            bt_nitice_shiming = (Button)view.findViewById(R.id.bt_nitice_shiming);
            iv_notice_jiaobiao = (ImageView)view.findViewById(R.id.iv_notice_jiaobiao);
            rl_dream_nitice = (ImageView)view.findViewById(R.id.rl_dream_nitice);
            iv_notice_jiaobiao_right = (ImageView)view.findViewById(R.id.iv_notice_jiaobiao_right);
        }

    }
}
