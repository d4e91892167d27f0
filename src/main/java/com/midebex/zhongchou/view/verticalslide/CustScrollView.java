package com.midebex.zhongchou.view.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView inside a vertical two-page slide: it keeps a vertical drag to itself while it can
 * still scroll that way, and lets the outer layout take it at its top or bottom edge.
 */
public class CustScrollView extends ScrollView {

    private float mDownY;

    public CustScrollView(Context context) {
        super(context);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Claim the gesture on the down itself, so the outer layout cannot intercept the
                // first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the previous move, so a finger that turns back
                // counts by its net direction.
                float dy = event.getY() - mDownY;
                // dy > 0 drags down (towards the top of the content).
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                // Keep the drag while scrolling that way is still possible, and release it to the
                // parent at the edge.
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
