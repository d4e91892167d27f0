/*
 * Shows past search entries in a RecyclerView, one text row for each HistorySearchBean, using its
 * content string. The constructor stores the caller's list by reference, so changes the caller
 * makes appear after a notify call on this adapter.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.RedTagBean;

import java.util.List;

public class DreamSearchHistoryTagAdapter extends
        RecyclerView.Adapter<DreamSearchHistoryTagAdapter.ViewHolder> {
    private LayoutInflater mInflater;

    private List<RedTagBean.HistorySearchBean> mDatas;

    Context mContext;

    public DreamSearchHistoryTagAdapter(Context context, List<RedTagBean.HistorySearchBean> datats) {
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
        // The row layout must contain textView1, which is looked up once here and reused on every
        // bind of this holder.
        View view = mInflater.inflate(R.layout.item,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textView1 = (TextView) view.findViewById(R.id.textView1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Only the content text is set; the rows get no click handling here.
        viewHolder.textView1.setText(mDatas.get(position).getContent());


    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView1;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
