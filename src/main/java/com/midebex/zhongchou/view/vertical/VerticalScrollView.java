package com.midebex.zhongchou.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll page of the project detail; OnScrollChangedListener is what its pages implement
 * to follow the scroll position.
 */
public class VerticalScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    public VerticalScrollView(Context context) {
        super(context);
    }

    /**
     * Layout XML inflation calls this two-argument constructor, so the view is usable in layouts.
     */
    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
