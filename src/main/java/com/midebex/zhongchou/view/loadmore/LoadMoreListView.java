/*
 * Turns a scroll to the last row into one onLoadMore call at a time. onScroll checks that the end
 * is visible and that no running load, no end-of-data flag and no refresh of the linked
 * RefreshAndLoadMoreView stand in the way. It then sets mIsLoading and adds the footer.
 * onLoadComplete clears the flag and removes the footer, so the next scroll to the end can ask
 * again.
 */
package com.midebex.zhongchou.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks its listener for the next page when scrolled to its last row, showing a
 * "loading" footer until onLoadComplete; it stops asking once setHaveMoreData(false) and does not
 * ask while its RefreshAndLoadMoreView is refreshing.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private RefreshAndLoadMoreView mRefreshAndLoadMoreView;
    private TextView mFooterView;
    private boolean mHaveMoreData = true;
    private boolean mIsLoading = false;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 10 dp of padding around the footer text, which is 20 px at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText("正在加载…");
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshAndLoadMoreView(RefreshAndLoadMoreView view) {
        mRefreshAndLoadMoreView = view;
    }

    public void setHaveMoreData(boolean haveMoreData) {
        mHaveMoreData = haveMoreData;
    }

    public void onLoadComplete() {
        mIsLoading = false;
        removeFooterView(mFooterView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is visible once first + visible reaches the total, as in 7 + 3 = 10 rows, and
        // the total counts headers and footers too. An empty list never asks.
        if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        if (mIsLoading || !mHaveMoreData || mOnLoadMoreListener == null) {
            return;
        }
        if (mRefreshAndLoadMoreView != null && mRefreshAndLoadMoreView.isRefreshing()) {
            return;
        }
        mIsLoading = true;
        // Added as not selectable so it cannot be picked as an item; it stays until
        // onLoadComplete.
        addFooterView(mFooterView, null, false);
        mOnLoadMoreListener.onLoadMore();
    }
}
