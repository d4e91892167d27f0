package com.midebex.zhongchou.view.vertical;

import android.content.Context;
import android.util.AttributeSet;

import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

/**
 * Pull-to-refresh of the lower page of the project detail (the supporters list).
 */
public class VertiAndLoadMoreView extends RefreshAndLoadMoreView {

    public VertiAndLoadMoreView(Context context) {
        super(context);
    }

    /**
     * Layout XML inflation calls this two-argument constructor, so keep it for layouts.
     */
    public VertiAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
