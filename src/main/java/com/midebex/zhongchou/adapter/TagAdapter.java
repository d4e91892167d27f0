/*
 * Shows dictionary tags as chips in a RecyclerView, each inflated from item_tag_detail. The list
 * passed to the constructor is kept by reference, so changes the caller makes to it appear after
 * the adapter is notified. Every bind builds a new rounded-rectangle background in the tag's own
 * color, filled when the tag's status is "1" and outlined otherwise.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.frgbean.HeZuoEditBean;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<HeZuoEditBean.DataBean.DictionaryListBean> mDatas;
    Context mContext;

    public TagAdapter(Context context, List<HeZuoEditBean.DataBean.DictionaryListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder's views are assigned here rather than in the ViewHolder constructor, so a
        // holder is only usable once this method has filled it.
        View view = mInflater.inflate(R.layout.item_tag_detail, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        holder.rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // A new drawable is made on each bind, so no two chips share one background object.
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        viewHolder.tv_tag.setText(mDatas.get(i).getName());
        // Status "1" selects the filled style; a null or any other status falls to the outlined
        // style. The color is expected as hex digits without '#': "3F51B5" becomes "#3F51B5", and
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
        if (mDatas.get(i).getStatus()!=null&&mDatas.get(i).getStatus().equals("1")){
            // Filled style: 1px border and fill both in the tag color, 5px corners, white text.
            drawable.setStroke(1, Color.parseColor("#"+mDatas.get(i).getColor()));
            drawable.setColor(Color.parseColor("#"+mDatas.get(i).getColor()));
            drawable.setCornerRadius(5);
            viewHolder.rl_tag.setBackgroundDrawable(drawable);
            viewHolder.tv_tag.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            // Outlined style: the same 1px border and 5px corners, a transparent fill, and text
            // drawn in the tag color.
            drawable.setStroke(1, Color.parseColor("#"+mDatas.get(i).getColor()));
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCornerRadius(5);
            viewHolder.rl_tag.setBackgroundDrawable(drawable);
            viewHolder.tv_tag.setTextColor(Color.parseColor("#"+mDatas.get(i).getColor()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;
        RelativeLayout rl_tag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
