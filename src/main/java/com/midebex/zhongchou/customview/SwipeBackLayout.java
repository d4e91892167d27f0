/*
 * Frame placed between an activity's decor view and its content by attachToActivity.
 * onInterceptTouchEvent records where each gesture starts and takes over once the finger moves
 * mostly rightward beyond the touch slop, unless the start lies in an ignored region. onTouchEvent
 * then slides the content with the finger. On release it either finishes the activity or slides
 * the content back.
 */
package com.midebex.zhongchou.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps an activity's window content; when enabled, dragging it to the right moves the screen along
 * and finishes the activity once dragged past a third of the width.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Minimum movement before a drag counts, from the system configuration.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Set on each down; true blocks a swipe for the whole gesture.
     */
    private boolean mDownIgnored;
    /** Views whose own horizontal touches win, with the distance from the left edge that still swipes back. */
    private final Map<View, Integer> mIgnoredViews = new HashMap<View, Integer>();

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the window's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Expects the decor view's first child to be the window content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content is removed before being added here, because a view can have only one parent
        // and addView would otherwise throw.
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    public void setSwipeBackLayout(boolean enable) {
        mEnable = enable;
    }

    /** A drag that starts inside view swipes back only within edgeSize pixels of the left edge. */
    public void addIgnoredView(View view, int edgeSize) {
        // Adding the same view again replaces its edge size.
        mIgnoredViews.put(view, edgeSize);
    }

    private boolean isIgnored(MotionEvent event) {
        int[] location = new int[2];
        for (Map.Entry<View, Integer> entry : mIgnoredViews.entrySet()) {
            View view = entry.getKey();
            // Compares screen coordinates, since raw event positions are in screen coordinates
            // too.
            view.getLocationOnScreen(location);
            // Example: a view at x 0, 1080 wide, with edgeSize 50: a down at raw x 30 still allows
            // swipe-back, one at x 200 is ignored.
            if (view.isShown() && event.getRawX() >= location[0] + entry.getValue()
                    && event.getRawX() < location[0] + view.getWidth()
                    && event.getRawY() >= location[1] && event.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Disabled, or not yet attached: behave as a plain FrameLayout.
        if (!mEnable || mContentView == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                mDownIgnored = isIgnored(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                // A leftward drag gives negative dx and never qualifies. Dragging must also be
                // more horizontal than vertical, so vertical scrolling inside keeps working.
                if (!mDownIgnored && dx > mTouchSlop && dx > Math.abs(event.getRawY() - mDownY)) {
                    mDragging = true;
                    // Returning true sends the rest of the gesture to onTouchEvent here and
                    // cancels it for the child.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This can be reached without a drag when no child took the down event; the event is then
        // handled normally.
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        // Clamped at 0 so dragging back past the start never moves the content left.
        float distance = Math.max(0, event.getRawX() - mDownX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mContentView.setTranslationX(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The threshold is a third of this layout's width: 360 px on a 1080 px wide
                // layout.
                if (distance > getWidth() / 3f && mActivity != null) {
                    mActivity.finish();
                    // No exit animation, since the content has already slid away under the finger.
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    // Snaps back at once, without animation.
                    mContentView.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
