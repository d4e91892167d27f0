/*
 * Shows the user's notifications in a RecyclerView, each row inflated from item_message. The list
 * given to the constructor is kept by reference. Each bind writes the title, content and time, and
 * shows a dot only for unread messages.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.bean.actbean.MessageListBean;

import java.util.List;

public class UserMessageListAdapter extends RecyclerView.Adapter<UserMessageListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MessageListBean.NotifyListBean> mDatas;
    Context mContext;

    public UserMessageListAdapter(Context context, List<MessageListBean.NotifyListBean> datats) {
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
        // The holder's fields are filled here, not in its constructor, so it is ready only after
        // this method returns.
        View view = mInflater.inflate(R.layout.item_message, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_message_title = (TextView) view.findViewById(R.id.tv_message_title);
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holder.tv_message_subtitle = (TextView) view.findViewById(R.id.tv_message_subtitle);
        holder.v_dot=view.findViewById(R.id.v_dot);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Each text gets a trailing space; through string concatenation a null title, content or
        // time shows as "null ".
        viewHolder.tv_message_title.setText(mDatas.get(i).getTitle()+" ");
        viewHolder.tv_message_subtitle.setText(mDatas.get(i).getContent()+" ");
        viewHolder.tv_time.setText(mDatas.get(i).getLog_time()+" ");
        // is_read must be non-null since equals is called on it; "0" shows the unread dot, and any
        // other value hides it with GONE, so it takes no space.
        if(mDatas.get(i).getIs_read().equals("0")){
            viewHolder.v_dot.setVisibility(View.VISIBLE);
        }else{
            viewHolder.v_dot.setVisibility(View.GONE);
        }

    }

    /**
     * Holds a message row's three texts and the unread dot, assigned in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_message_title;
        TextView tv_message_subtitle;
        View v_dot;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
