package com.midebex.zhongchou.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the user's projects; its callers give it no swipe menus, so it lists and reports clicks
 * like a ListView.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    /**
     * Layout XML inflation calls this two-argument constructor, so the view cannot be used in a
     * layout without it.
     */
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
