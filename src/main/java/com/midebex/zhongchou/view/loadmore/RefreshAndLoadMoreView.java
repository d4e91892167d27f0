package com.midebex.zhongchou.view.loadmore;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a LoadMoreListView: the pull starts only when the list is at its top,
 * wherever the list sits inside this layout.
 */
public class RefreshAndLoadMoreView extends SwipeRefreshLayout {

    private LoadMoreListView mLoadMoreListView;

    public RefreshAndLoadMoreView(Context context) {
        super(context);
    }

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListView(LoadMoreListView listView) {
        mLoadMoreListView = listView;
    }

    @Override
    public boolean canChildScrollUp() {
        // Asks the list itself, so the pull starts only at the list's top even when the list is
        // not the direct child. -1 checks for content above.
        if (mLoadMoreListView != null) {
            return mLoadMoreListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
