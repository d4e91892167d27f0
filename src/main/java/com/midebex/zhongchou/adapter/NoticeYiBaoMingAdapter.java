/*
 * Shows the avatars of users who signed up for a notice in a RecyclerView, one round image per
 * entry. The constructor copies the given entries into the adapter's own list, so later changes to
 * the caller's list are not seen, and notifidata only redraws from that copy. Each holder is
 * created with IS_NORMAL, and the bind loads the avatar through SDImageUtil.circleimage.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.DreamDetail;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeYiBaoMingAdapter extends RecyclerView.Adapter<NoticeYiBaoMingAdapter.RecyclerViewHolder>{

    Context mContext;
    // 需要显示的数据集合
   private List<DreamDetail.NoticeUserBean> datas = new ArrayList<DreamDetail.NoticeUserBean>();
    private static final int IS_NORMAL = 0;
    private static final int IS_FOOTER = 1;

    // 构造方法冲datas初始化
    public NoticeYiBaoMingAdapter(Context context,List<DreamDetail.NoticeUserBean> datas) {
        super();
        // Clearing first leaves exactly the passed entries; a null list throws in addAll.
        this.datas.clear();
        this.datas.addAll(datas);
        this.mContext = context;
    }
    public void notifidata (){
        notifyDataSetChanged();
    }
    /**
     * The inherited method returns 0 for every position, which matches IS_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 将view传入到创建的viewHolder中
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_yibaoming, viewGroup, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view,IS_NORMAL);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        if (position!=datas.size()){
        if(recyclerViewHolder.viewType==IS_NORMAL){
            final DreamDetail.NoticeUserBean data = datas.get(position);
            SDImageUtil.circleimage(mContext,data.getUser_header(),recyclerViewHolder.iv_yibaoming);
        }
        }
        if(position==datas.size()){
            if(recyclerViewHolder.viewType==IS_FOOTER){

            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts only the entries, with no extra row.
        return datas.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        public int viewType;
        ImageView iv_yibaoming;
        public RecyclerViewHolder(final View view,int viewType){
            super(view);
            this.viewType = viewType;
            // Only normal holders look up the avatar view, so in a holder of any other type
            // iv_yibaoming stays null.
            if(viewType == IS_NORMAL){
                iv_yibaoming = (ImageView)view.findViewById(R.id.iv_yibaoming);
            }

        }

    }

}
