/*
 * ScrollView that draws a second copy of a tagged descendant over its visible top. After the
 * normal child drawing, dispatchDraw walks the content tree to find the last descendant tagged
 * "sticky" whose top has scrolled above view. It then draws it again at the current scroll
 * position. onScrollChanged forces a redraw on every scroll so the choice is remade.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose descendants tagged "sticky" stay pinned at its top once scrolled past it; the
 * last one scrolled past is drawn there.
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the pinned copy paints over the scrolled content.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // A ScrollView has at most one direct child, so the search starts there.
        View sticky = findStickyView(getChildAt(0), null);
        if (sticky != null) {
            canvas.save();
            // The canvas here is in content coordinates; translating down by getScrollY puts the
            // copy at the visible top, with its left offset kept.
            canvas.translate(leftIn(sticky), getScrollY());
            sticky.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without this, the pinned copy would stay at the old position until something else
        // redrew.
        invalidate();
    }

    /** The last sticky view whose top is above the visible top, or null. */
    private View findStickyView(View view, View found) {
        // Depth-first order with overwriting means a match found later in the tree replaces an
        // earlier one.
        if (STICKY_TAG.equals(view.getTag()) && topIn(view) < getScrollY()) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found = findStickyView(group.getChildAt(i), found);
            }
        }
        return found;
    }

    private int topIn(View view) {
        int top = 0;
        // Sums offsets up to this view, giving the position within the scrolled content. A view
        // outside this hierarchy ends at a null parent instead of looping.
        while (view != this && view != null) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        return top;
    }

    private int leftIn(View view) {
        int left = 0;
        while (view != this && view != null) {
            left += view.getLeft();
            view = (View) view.getParent();
        }
        return left;
    }
}
