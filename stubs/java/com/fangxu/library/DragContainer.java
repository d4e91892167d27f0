// Stand-in for the DragContainer library (com.fangxu.library), which no registry serves: wraps a horizontal list; dragging past its right end and letting go fires the listener.
package com.fangxu.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragContainer extends FrameLayout {

    /** Share of the finger's movement that the content follows past its end. */
    private static final float DRAG_RATIO = 0.5f;
    /** How far (dp) the content must be pulled for the release to count. */
    private static final int TRIGGER_DP = 60;

    private final int touchSlop;
    private DragListener dragListener;
    private float downX;
    private boolean dragging;

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(0);
                if (ev.getX() - downX < -touchSlop && content != null && !content.canScrollHorizontally(1)) {
                    dragging = true;
                    downX = ev.getX();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    content.setTranslationX(Math.min(0f, (ev.getX() - downX) * DRAG_RATIO));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float pulled = -content.getTranslationX();
                    content.animate().translationX(0f);
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragListener != null
                            && pulled >= TRIGGER_DP * getResources().getDisplayMetrics().density) {
                        dragListener.onDragEvent();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
