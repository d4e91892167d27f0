// Stand-in for the overscroll-decor library (me.everything.android.ui.overscroll), which no registry serves: a bounce when a horizontal strip is dragged past its ends.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class OverScrollDecoratorHelper {

    /** Share of the finger's movement that the content follows past an end. */
    private static final float DRAG_RATIO = 0.5f;
    private static final long BOUNCE_BACK_MILLIS = 200;

    private OverScrollDecoratorHelper() {
    }

    /** Past either end the content follows the finger at half speed, then springs back on release. */
    public static void setUpOverScroll(final HorizontalScrollView scrollView) {
        // This stub returns nothing. The library's setUpOverScroll returns the decorator it
        // attaches, which callers can use for listeners or to detach it.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                View content = scrollView.getChildAt(0);
                if (content == null) {
                    return false;
                }
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        content.animate().cancel();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = ev.getX() - lastX;
                        lastX = ev.getX();
                        float offset = content.getTranslationX();
                        boolean pastStart = dx > 0 && !scrollView.canScrollHorizontally(-1);
                        boolean pastEnd = dx < 0 && !scrollView.canScrollHorizontally(1);
                        if (offset == 0 && !pastStart && !pastEnd) {
                            return false;
                        }
                        float next = offset + dx * DRAG_RATIO;
                        if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                            next = 0;
                        }
                        content.setTranslationX(next);
                        return next != 0;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (content.getTranslationX() != 0) {
                            content.animate().translationX(0).setDuration(BOUNCE_BACK_MILLIS);
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
