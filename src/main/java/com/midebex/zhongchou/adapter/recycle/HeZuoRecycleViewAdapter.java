/*
 * Lists cooperation entries with edit and delete buttons in a RecyclerView, one item_hezuo row per
 * CooperationListBean. onCreateDefaultViewHolder inflates a row and caches its views.
 * onBindDefaultViewHolder fills the tags, name and image, then wires both buttons. A tap on either
 * button goes to the onItemChangeListener registered through setOnItemChangeClickListener,
 * together with the position the row was bound at.
 */
package com.midebex.zhongchou.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.HeZuoBean;
import com.midebex.zhongchou.utils.SDImageUtil;

public class HeZuoRecycleViewAdapter extends BaseRecyclerAdapter<HeZuoBean.DataBean.CooperationListBean> {

    /**
     * Receives the edit and delete taps. It must be set through setOnItemChangeClickListener
     * before any button is tapped, because both click handlers call it directly.
     */
    private onItemChangeListener mOnItemChangeListener;

    public HeZuoRecycleViewAdapter(final Context context) {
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hezuo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, HeZuoBean.DataBean.CooperationListBean item, final int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // tags and name go to setText as returned, with no string conversion.
            viewHolder.tv_title.setText(item.getTags());
            viewHolder.tv_info.setText(item.getName());
            SDImageUtil.bindimage_xutils(item.getImg(),viewHolder.rl_dream_nitice);
            // Fresh click listeners are attached on every bind and replace those from the item
            // this recycled holder showed before. A tap therefore reports the position captured at
            // this bind.
            viewHolder.tv_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChangeListener.onDeleteClick(position);
                }
            });
            viewHolder.tv_item_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChangeListener.onEditClick(position);
                }
            });

        }
    }

    /**
     * Besides the text and image views, this holder keeps the two row buttons that
     * onBindDefaultViewHolder wires to the listener.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_info;
        Button tv_item_edit,tv_item_delete;
        ImageView rl_dream_nitice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_item_edit = (Button) itemView.findViewById(R.id.tv_item_edit);
            tv_item_delete = (Button) itemView.findViewById(R.id.tv_item_delete);
            rl_dream_nitice = (ImageView) itemView.findViewById(R.id.rl_dream_nitice);
        }
    }


    /**
     * Replaces any earlier listener; later taps go to the new one.
     */
    public void setOnItemChangeClickListener(onItemChangeListener listener){
        this.mOnItemChangeListener = listener;
    }

    /**
     * Callback for the two row buttons. Each method receives the position that was passed to
     * onBindDefaultViewHolder for the tapped row.
     */
    public interface onItemChangeListener{
        void onDeleteClick(int position);
        void onEditClick(int position);
    }
}
