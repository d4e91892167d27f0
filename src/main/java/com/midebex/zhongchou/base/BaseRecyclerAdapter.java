/*
 * Adapts a list of items to a RecyclerView. Subclasses create and bind the item rows through the
 * two abstract hooks, while this class keeps the items, adds an optional footer row and forwards
 * row clicks. mItems and mState together set the row count and each row's type, so every mutator
 * ends with a notify call that makes RecyclerView ask again.
 */
package com.midebex.zhongchou.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView lists: keeps the items, tells a click on a row, and in ONLY_FOOTER
 * mode ends the list with a footer row that shows the load-more state.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Mode with a footer row after the items. */
    public static final int ONLY_FOOTER = 2;

    /** Footer states: no more to load, loading, and no footer. */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOADING = 5;
    public static final int STATE_HIDE = 8;

    private static final int VIEW_TYPE_FOOTER = -1;

    protected Context mContext;
    protected final List<T> mItems = new ArrayList<T>();
    protected int mState = STATE_HIDE;
    /**
     * Fixed at construction; only ONLY_FOOTER (2) ever lets a footer row appear.
     */
    private final int mMode;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Sets the footer state; with update the list is redrawn at once.
     */
    public void setState(int state, boolean update) {
        mState = state;
        // With update false the state is only stored, and it shows at the next notify call made by
        // any other method.
        if (update) {
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return mItems;
    }

    public T getItem(int position) {
        // The footer position, which equals mItems.size(), throws IndexOutOfBoundsException here.
        return mItems.get(position);
    }

    public void addAll(List<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        // Only redraws the row; the caller must change the item in mItems first.
        notifyItemChanged(position);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // Mode 2 with STATE_LOADING or STATE_NO_MORE gives true; mode 2 with STATE_HIDE, or any
        // other mode, gives false.
        return mMode == ONLY_FOOTER && mState != STATE_HIDE;
    }

    @Override
    public int getItemCount() {
        // With 10 items, mode 2 and STATE_LOADING this is 11; with STATE_HIDE it is 10.
        return mItems.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items, positions 0 to 9 get type 0 and position 10 gets the footer type; that
        // position exists only while hasFooter() is true.
        return position == mItems.size() ? VIEW_TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mState == STATE_NO_MORE ? "没有更多数据了" : "正在加载...");
            // Returning here keeps the footer away from the item binding, where mItems.get(size)
            // would throw.
            return;
        }
        onBindDefaultViewHolder(holder, mItems.get(position), position);
        // Set on every bind, so a recycled view reports the row it now shows and not the one it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time and may be NO_POSITION while the row is
                    // being removed; the id is NO_ID unless a subclass uses stable ids and
                    // overrides getItemId.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }
}
