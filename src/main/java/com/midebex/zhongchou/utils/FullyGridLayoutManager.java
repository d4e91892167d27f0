package com.midebex.zhongchou.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView placed inside a scrolling parent: it measures to the full height of its
 * rows and leaves vertical scrolling to the parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Auto-measure lets the grid size itself to all its rows inside a parent that measures it
        // unbounded.
        setAutoMeasureEnabled(true);
    }

    /**
     * Every vertical drag goes to the scrolling parent, so rows below the fold are reached only
     * through it.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
