// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry serves: a menu behind the content, shown by sliding the content aside.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    /** The menu lies left of the content (the only side this stand-in has). */
    public static final int LEFT = 0;
    /** A horizontal swipe anywhere on the content opens or closes the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** attachToActivity moves the activity's content (not its whole window) into the menu. */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuContainer;
    private final FrameLayout contentContainer;
    private final List<View> ignoredViews = new ArrayList<>();
    private final int touchSlop;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    /** 0 = content covers everything, 1 = menu fully shown. */
    private float openFraction;
    private float downX;
    private float downY;
    private float downFraction;
    private boolean dragging;
    private boolean gestureIgnored;

    public SlidingMenu(Activity activity) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        menuContainer = new FrameLayout(activity);
        menuContainer.setVisibility(View.GONE);
        contentContainer = new FrameLayout(activity);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /**
     * Any mode other than LEFT throws in this stub, unlike SlidingMenu, which also takes RIGHT and
     * LEFT_RIGHT menus.
     */
    public void setMode(int mode) {
        if (mode != LEFT) {
            throw new IllegalArgumentException("only LEFT menus are supported");
        }
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    /** How much of the content stays visible beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu fades while it is partly open (0 = no fade, 1 = from fully transparent). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Moves the activity's content view into this menu and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Any style other than SLIDING_CONTENT throws in this stub, unlike SlidingMenu, which also
        // accepts SLIDING_WINDOW and then slides the whole window, action bar included.
        if (slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("only SLIDING_CONTENT is supported");
        }
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        if (content != null) {
            contentParent.removeView(content);
            contentContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * The menu opens at once, with no animation, in this stub; showContent likewise closes it at
     * once. SlidingMenu's showMenu and showContent slide smoothly.
     */
    public void showMenu() {
        setOpenFraction(1f);
    }

    public void showContent() {
        setOpenFraction(0f);
    }

    public boolean isMenuShowing() {
        return openFraction == 1f;
    }

    /** A swipe that starts on this view (a pager, a horizontal list, ...) is left to it. */
    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpenFraction(float fraction) {
        openFraction = Math.max(0f, Math.min(1f, fraction));
        menuContainer.setVisibility(openFraction > 0f ? View.VISIBLE : View.GONE);
        menuContainer.setAlpha(1f - fadeDegree * (1f - openFraction));
        contentContainer.setTranslationX(openFraction * menuWidth());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuContainer.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentContainer.setTranslationX(openFraction * menuWidth());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && openFraction > 0f) {
            int contentLeft = (int) (contentContainer.getLeft() + contentContainer.getTranslationX());
            shadowDrawable.setBounds(contentLeft - shadowWidth, 0, contentLeft, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // While the menu is open, a touch on the pushed-aside content belongs to the menu.
                return openFraction > 0f && ev.getX() >= contentContainer.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    float width = Math.max(1, menuWidth());
                    setOpenFraction(downFraction + (ev.getX() - downX) / width);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setOpenFraction(openFraction >= 0.5f ? 1f : 0f);
                } else if (openFraction > 0f && downX >= contentContainer.getTranslationX()) {
                    // A tap on the pushed-aside content closes the menu.
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downFraction = openFraction;
        dragging = false;
        // In this stub any touch mode but TOUCHMODE_FULLSCREEN turns swiping off entirely. In
        // SlidingMenu, TOUCHMODE_MARGIN still lets a swipe that starts at the screen edge open the
        // menu.
        gestureIgnored = touchModeAbove != TOUCHMODE_FULLSCREEN || inIgnoredView(ev);
    }

    private boolean startsDrag(MotionEvent ev) {
        if (gestureIgnored) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        boolean opening = dx > 0 && openFraction < 1f;
        boolean closing = dx < 0 && openFraction > 0f;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (opening || closing)) {
            dragging = true;
        }
        return dragging;
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
