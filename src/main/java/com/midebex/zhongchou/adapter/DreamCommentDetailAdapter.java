/*
 * Backs a RecyclerView of replies under an optional header view. getItemCount and getItemViewType
 * add one leading header row while mHeaderView is set, and onBindViewHolder shifts positions back
 * by one to index mDatas. Reply rows are built in code rather than inflated, as an avatar beside
 * three stacked text views, and ReplyHolder finds those texts by child order. The list is kept by
 * reference, so the caller must call a notify method after changing it.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.bean.actbean.CommentDetailBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * The replies to a notice comment, each the replier's avatar, name, time and text; the header view
 * (the comment itself) takes the first row, so reply i is at position i + 1 while a header is set.
 */
public class DreamCommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header view type is used only at position 0 while a header exists; every other row is a
     * reply.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private final Context mContext;
    private final List<CommentDetailBean.SonCommentBean> mDatas;
    /**
     * One circular-crop option set is shared by every avatar bind.
     */
    private final ImageOptions mAvatarOptions = new ImageOptions.Builder().setCircular(true).build();
    private View mHeaderView;

    public DreamCommentDetailAdapter(Context context, List<CommentDetailBean.SonCommentBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Notifies because adding or removing the header changes the row count and shifts every reply
     * position by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Null data counts as no replies. For example, 3 replies with a header give 4 rows: the
        // header at 0 and the replies at 1 to 3.
        int size = mDatas == null ? 0 : mDatas.size();
        return mHeaderView != null ? size + 1 : size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same header view instance is wrapped each time. RecyclerView needs its own
            // LayoutParams on item views, so full width and content height are set here.
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        // Converts 10dp to pixels. For example, density 2.0 gives 20 px of padding and an 80 px
        // (40dp) square avatar.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(mContext);
        row.addView(avatar, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        texts.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(new TextView(mContext));
        texts.addView(new TextView(mContext));
        texts.addView(new TextView(mContext));
        // Zero width with weight 1 gives the text column all the width left after the avatar.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new ReplyHolder(row, avatar, texts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (!(holder instanceof ReplyHolder)) {
            return;
        }
        ReplyHolder replyHolder = (ReplyHolder) holder;
        // With a header, position 1 reads mDatas[0]; without one, positions map directly.
        CommentDetailBean.SonCommentBean data = mDatas.get(mHeaderView != null ? position - 1 : position);
        replyHolder.mTvName.setText(data.getUser_name());
        replyHolder.mTvTime.setText(data.getCreate_time());
        replyHolder.mTvContent.setText(data.getContent());
        x.image().bind(replyHolder.mIvAvatar, data.getUser_header(), mAvatarOptions);
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {

        final ImageView mIvAvatar;
        final TextView mTvName;
        final TextView mTvTime;
        final TextView mTvContent;

        /**
         * The children of texts were added as name, time and content in onCreateViewHolder, and
         * that order must match these indexes.
         */
        ReplyHolder(View itemView, ImageView avatar, LinearLayout texts) {
            super(itemView);
            mIvAvatar = avatar;
            mTvName = (TextView) texts.getChildAt(0);
            mTvTime = (TextView) texts.getChildAt(1);
            mTvContent = (TextView) texts.getChildAt(2);
        }
    }
}
