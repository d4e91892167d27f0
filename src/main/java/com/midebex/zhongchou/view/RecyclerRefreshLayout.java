/*
 * Combines SwipeRefreshLayout's pull-to-refresh with load-more for its first RecyclerView child.
 * Once the layout has been laid out, a scroll listener asks the listener for the next page when a
 * downward scroll reaches the bottom. mIsOnLoading and isRefreshing() keep a refresh and a page
 * load from running together, and onComplete clears both.
 */
package com.midebex.zhongchou.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a RecyclerView that also asks for the next page when the list is scrolled
 * to its end; onComplete ends either.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface SuperRefreshLayoutListener {
        public void onRefreshing();

        public void onLoadMore();
    }

    private SuperRefreshLayoutListener mListener;
    private RecyclerView mRecyclerView;
    private boolean mIsOnLoading = false;

    public RecyclerRefreshLayout(Context context) {
        super(context);
        setOnRefreshListener(this);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The child is looked up only until it is found, so later layouts skip the search and the
        // scroll listener is added once.
        if (mRecyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) child;
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // dy > 0 means the content moved up, and canScrollVertically(1) being
                            // false means the end has been reached.
                            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                                loadMore();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    private void loadMore() {
        // Skips while a page load or a refresh is running, so repeated scroll events at the end
        // ask only once.
        if (mIsOnLoading || isRefreshing() || mListener == null) {
            return;
        }
        mIsOnLoading = true;
        mListener.onLoadMore();
    }

    /** Starts a refresh: the pull gesture and the callers' first load both come here. */
    @Override
    public void onRefresh() {
        if (mListener != null && !mIsOnLoading) {
            mListener.onRefreshing();
        } else {
            // A pull during a page load, or with no listener set, just hides the spinner.
            setRefreshing(false);
        }
    }

    /** Ends the refresh or the page load in progress. */
    public void onComplete() {
        // Clears both flags, because one call ends whichever operation was running.
        mIsOnLoading = false;
        setRefreshing(false);
    }
}
