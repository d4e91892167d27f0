/*
 * Binds notice comments into a RecyclerView, with an optional header view that takes adapter
 * position 0 and shifts every comment down by one. getItemViewType, getItemCount and
 * getRealPosition all branch on whether headerView is set, so they must stay in agreement.
 * onBindViewHolder skips the header and maps each row's layout position back to a list index. Each
 * comment row shows up to two replies and a total-count link. Its delete and reply buttons pass
 * comment ids to the CallListener given to setOnCallListener, which must be set before those
 * buttons are tapped.
 */
package com.midebex.zhongchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.CommentDetailActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.DreamDetail;
import com.midebex.zhongchou.utils.DateUtils;
import com.midebex.zhongchou.utils.SDImageUtil;

import java.util.ArrayList;
import java.util.List;

public class StarNoticeCommentAdapter extends RecyclerView.Adapter<StarNoticeCommentAdapter.MyHolder> {
    /**
     * TYPE_HEADER is returned only for position 0 while headerView is set; every other position is
     * TYPE_NOMAL.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NOMAL = 1;
    /**
     * The constructor replaces this empty list with the caller's list reference. Later changes the
     * caller makes to that list show only after a notify call.
     */
    private List<DreamDetail.NoticeCommentListBean> datas = new ArrayList<>();
    Context context;
    /**
     * When non-null, this view fills position 0, and MyHolder skips the row view lookups for it.
     */
    private View headerView;
    private OnItemClickListener onItemClickListener;

    // 构造函数
    public StarNoticeCommentAdapter(Context context, List<DreamDetail.NoticeCommentListBean> datas) {
        this.datas = datas;
        this.context = context;
        notifyDataSetChanged();
    }

    // 暴露接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置HeaderView，占据第一个位置
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports one item inserted at position 0, which matches getItemCount growing by one once
        // headerView is set.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        int begin = 0;
        // For example, with a header, position 0 is TYPE_HEADER and position 1 is the first
        // comment. With no header, position 0 is already a comment.
        if (headerView != null && position == begin) {
            return TYPE_HEADER;
        }
        return TYPE_NOMAL;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        // The header holder wraps the one shared headerView instance. That is enough because only
        // position 0 ever has the header type.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_notice_comment, parent, false);
        holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The header has no comment data, so none of the row fields are touched; they are null for
        // the header holder.
        if (getItemViewType(position) == TYPE_HEADER) {

            return;
        }
        //获取元素
        int pos = getRealPosition(holder);
        final DreamDetail.NoticeCommentListBean data = datas.get(pos);
        if (holder instanceof MyHolder) {
            holder.tv_notice_comment_name.setText(data.getUser_name());
            holder.tv__notice_comment_time.setText(data.getCreate_time());
            holder.tv__notice_comment_detail.setText(data.getContent());
            // Holders are recycled, so the reply views are made visible first and each branch then
            // hides only the views it does not use.
            holder.ll_notice_reply.setVisibility(View.VISIBLE);
            holder.tv__notice_comment_reply2.setVisibility(View.VISIBLE);
            holder.tv__notice_comment_reply_all.setVisibility(View.VISIBLE);
            // getReply() must be non-null. One reply shows only reply1. Two replies show reply1
            // and reply2. More than two show the first two plus a count link, e.g. 5 replies give
            // "共5条回复>". Zero replies hide the whole reply block.
            if (data.getReply().size() == 1) {
                // The replier name is wrapped in a colored font tag and followed by ":" and the
                // reply text. Html.fromHtml turns this into styled text.
                String textStr = " <font color=\"#FF9D02\">" + data.getReply().get(0).getUser_name() + "</font>" + ":" + data.getReply().get(0).getContent();
                holder.tv__notice_comment_reply1.setText(Html.fromHtml(textStr));
                holder.tv__notice_comment_reply_all.setVisibility(View.GONE);
                holder.tv__notice_comment_reply2.setVisibility(View.GONE);

            } else if (data.getReply().size() == 2) {
                String textStr = " <font color=\"#FF9D02\">" + data.getReply().get(0).getUser_name() + "</font>" + ":" + data.getReply().get(0).getContent();
                holder.tv__notice_comment_reply1.setText(Html.fromHtml(textStr));
                String textStr1 = " <font color=\"#FF9D02\">" + data.getReply().get(1).getUser_name() + "</font>" + ":" + data.getReply().get(1).getContent();
                holder.tv__notice_comment_reply2.setText(Html.fromHtml(textStr1));
                holder.tv__notice_comment_reply_all.setVisibility(View.GONE);

            } else if (data.getReply().size() > 2) {
                String textStr = " <font color=\"#FF9D02\">" + data.getReply().get(0).getUser_name() + "</font>" + ":" + data.getReply().get(0).getContent();
                holder.tv__notice_comment_reply1.setText(Html.fromHtml(textStr));
                String textStr1 = " <font color=\"#FF9D02\">" + data.getReply().get(1).getUser_name() + "</font>" + ":" + data.getReply().get(1).getContent();
                holder.tv__notice_comment_reply2.setText(Html.fromHtml(textStr1));
                holder.tv__notice_comment_reply_all.setText("共" + data.getReply().size() + "条回复>");
            } else if (data.getReply().size() == 0) {
                holder.ll_notice_reply.setVisibility(View.GONE);
            }
            //设置内容
            holder.tv__notice_comment_detail.setText(data.getContent());
            holder.tv__notice_comment_detail.setText(data.getContent());

            // Adds a query value from DateUtils.getTodayDateTime to the avatar URL, so the
            // requested URL changes whenever that value changes.
            SDImageUtil.bindimage(context, data.getUser_header() + "?aaaa=" + DateUtils.getTodayDateTime(), holder.iv_notice_comment_head);
            // user_id is parsed as an int, so a non-numeric value throws NumberFormatException.
            // The delete button shows only when this id equals the logged-in user's id.
            int s = Integer.parseInt(data.getUser_id());
            if (BaseApplication.getInstance().getLoginUser().getId() == s) {
                holder.bt_notice_comment_delete.setVisibility(View.VISIBLE);
            } else {
                holder.bt_notice_comment_delete.setVisibility(View.GONE);
            }
            // callListener is read when the button is clicked, not at bind time, so it must be set
            // by then.
            holder.bt_notice_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callListener.deletecommet(data.getId());
                }
            });
            holder.bt__notice_comment_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callListener.repalycomment(data.getId(), data.getNotice_id());
                }
            });
            // This link is visible only for more than two replies. It opens CommentDetailActivity
            // with the comment id under "detail_comment_id".
            holder.tv__notice_comment_reply_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("detail_comment_id", data.getId());
                    intent.setClass(context, CommentDetailActivity.class);
                    context.startActivity(intent);
                }
            });
            // pos is the index into datas, not the adapter position, so the row click reports the
            // list index.
            callBackListener(holder, pos, data);
        }
    }

    /**
     * A row gets a click handler only if onItemClickListener is set at bind time. A recycled row
     * that was bound earlier keeps whatever handler it had then.
     */
    private void callBackListener(final MyHolder holder, final int pos, final DreamDetail.NoticeCommentListBean data) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos and data are captured at bind time. An insert or removal without a
                    // rebind leaves this row reporting its old index.
                    onItemClickListener.onItemClick(pos, data);
                }
            });
        }
    }

    /**
     * 减去header占用的位置，得到数据中的位置
     *
     * @param holder
     * @return
     */
    private int getRealPosition(MyHolder holder) {
        // Uses the layout position; e.g. with a header, layout position 1 gives data index 0.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        // The header adds one to the count, e.g. 4 comments plus a header gives 5 items.
        int size = 0;
        if (headerView != null) {
            size = datas.size() + 1;
        } else {
            size = datas.size();
        }
        return size;
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position, DreamDetail.NoticeCommentListBean data);
    }


    /**
     * Serves both the header and the comment rows; the constructor tells them apart by comparing
     * the view with headerView.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_notice_comment_name;
        TextView tv__notice_comment_time;
        TextView tv__notice_comment_detail;
        TextView tv__notice_comment_reply1;
        TextView tv__notice_comment_reply2;
        TextView tv__notice_comment_reply_all;
        ImageView iv_notice_comment_head;
        Button bt_notice_comment_delete;
        Button bt__notice_comment_write;
        LinearLayout ll_notice_reply;

        public MyHolder(View itemView) {
            super(itemView);
            // The header view lacks the row ids, so lookup stops here and all fields stay null.
            if (itemView == headerView) {
                return;
            }
            tv_notice_comment_name = (TextView) itemView.findViewById(R.id.tv_notice_comment_name);
            tv__notice_comment_time = (TextView) itemView.findViewById(R.id.tv__notice_comment_time);
            tv__notice_comment_detail = (TextView) itemView.findViewById(R.id.tv__notice_comment_detail);
            tv__notice_comment_reply1 = (TextView) itemView.findViewById(R.id.tv__notice_comment_reply1);
            tv__notice_comment_reply2 = (TextView) itemView.findViewById(R.id.tv__notice_comment_reply2);
            tv__notice_comment_reply_all = (TextView) itemView.findViewById(R.id.tv__notice_comment_reply_all);
            iv_notice_comment_head = (ImageView) itemView.findViewById(R.id.iv_notice_comment_head);
            bt_notice_comment_delete = (Button) itemView.findViewById(R.id.bt_notice_comment_delete);
            bt__notice_comment_write = (Button) itemView.findViewById(R.id.bt__notice_comment_write);
            ll_notice_reply = (LinearLayout) itemView.findViewById(R.id.ll_notice_reply);
        }
    }

    @Override
    public void onViewAttachedToWindow(MyHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered layout, whatever sits at layout position 0 is stretched across all spans.
        // This happens whether or not a header is set.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, the header takes every column and each comment takes one, e.g. with span
        // count 3 the header spans 3. This applies only if the layout manager is set before the
        // adapter attaches.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * Receives the reply and delete actions. It is dereferenced on click without a null check.
     */
    CallListener callListener;

    public interface CallListener {
        void repalycomment(String id, String noticeid);

        void deletecommet(String id);
    }

    public void setOnCallListener(CallListener callListener) {
        this.callListener = callListener;
    }
}
