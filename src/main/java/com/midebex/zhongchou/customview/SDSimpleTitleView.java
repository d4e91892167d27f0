/*
 * Title bar built entirely in code. It holds a centred single-line title and two tappable button
 * groups pinned left and right, each an icon plus text. setLeftButton, setRightButton,
 * setRightText and setRightImage all go through setButton, which shows only the parts given and
 * hides a button that has neither. Taps on a group are forwarded to the listener stored for that
 * side, if one has been set.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a centred title, a left button and a right button, each button an optional icon and
 * text; a click on a button goes to the listener set for it.
 */
public class SDSimpleTitleView extends RelativeLayout {

    private TextView mTxtTitle;
    /** The left button, public as the target of the home screen's first-run tip. */
    public LinearLayout mLinLeft;
    private ImageView mIvLeft;
    private TextView mTxtLeft;
    private LinearLayout mLlRight;
    private ImageView mIvRight;
    private TextView mTxtRight;

    private OnLeftButtonClickListener mLeftButtonClickListener;
    private OnRightButtonClickListener mRightButtonClickListener;

    public interface OnLeftButtonClickListener {
        public void onLeftBtnClick(View button);
    }

    public interface OnRightButtonClickListener {
        public void onRightBtnClick(View button);
    }

    public SDSimpleTitleView(Context context) {
        super(context);
        init();
    }

    public SDSimpleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Converts 10 dp to pixels for the buttons' side padding. At density 2 this is 20 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);

        mTxtTitle = new TextView(getContext());
        // Text size in sp, the TextView default unit.
        mTxtTitle.setTextSize(18);
        mTxtTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the buttons, so the title stays centred
        // whatever the buttons hold.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTxtTitle, titleParams);

        mLinLeft = new LinearLayout(getContext());
        mLinLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLinLeft.setPadding(padding, 0, padding, 0);
        mIvLeft = new ImageView(getContext());
        mTxtLeft = new TextView(getContext());
        mLinLeft.addView(mIvLeft);
        // Icon before text on the left; the right group adds them in the opposite order, so its
        // icon sits at the outer edge.
        mLinLeft.addView(mTxtLeft);
        // wrap_content height: a match_parent child would stretch a wrap_content title bar over the whole screen
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLinLeft, leftParams);
        mLinLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setLeftLinearLayout supplies a listener.
                if (mLeftButtonClickListener != null) {
                    mLeftButtonClickListener.onLeftBtnClick(v);
                }
            }
        });

        mLlRight = new LinearLayout(getContext());
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        mLlRight.setPadding(padding, 0, padding, 0);
        mTxtRight = new TextView(getContext());
        mIvRight = new ImageView(getContext());
        mLlRight.addView(mTxtRight);
        mLlRight.addView(mIvRight);
        // Same wrap_content height as the left button, for the same reason.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mLlRight, rightParams);
        mLlRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightButtonClickListener != null) {
                    mRightButtonClickListener.onRightBtnClick(v);
                }
            }
        });

        // Both buttons start with no text and no icon, so they begin INVISIBLE until a setter
        // gives them content.
        setButton(mLinLeft, mTxtLeft, mIvLeft, null, null, null);
        setButton(mLlRight, mTxtRight, mIvRight, null, null, null);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTxtTitle.setText(resId);
    }

    /**
     * A null backgroundResId leaves the button's current background unchanged rather than clearing
     * it.
     */
    public void setLeftButton(String text, Integer imageResId, Integer backgroundResId) {
        setButton(mLinLeft, mTxtLeft, mIvLeft, text, imageResId, backgroundResId);
    }

    public void setRightButton(String text, Integer imageResId, Integer backgroundResId) {
        setButton(mLlRight, mTxtRight, mIvRight, text, imageResId, backgroundResId);
    }

    /**
     * Passes a null image, so an icon set earlier on the right is hidden.
     */
    public void setRightText(String text, Integer backgroundResId) {
        setButton(mLlRight, mTxtRight, mIvRight, text, null, backgroundResId);
    }

    /**
     * Passes null text, so any right-hand text is hidden and only the icon shows.
     */
    public void setRightImage(int imageResId) {
        setButton(mLlRight, mTxtRight, mIvRight, null, imageResId, null);
    }

    /**
     * Takes a View visibility constant; a later setButton call on the right overrides it.
     */
    public void setRightVisible(int visibility) {
        mLlRight.setVisibility(visibility);
    }

    /**
     * Replaces any earlier left listener; null makes taps do nothing.
     */
    public void setLeftLinearLayout(OnLeftButtonClickListener listener) {
        mLeftButtonClickListener = listener;
    }

    /**
     * Replaces any earlier right listener; null makes taps do nothing.
     */
    public void setRightLinearLayout(OnRightButtonClickListener listener) {
        mRightButtonClickListener = listener;
    }

    /** A null text or image hides that part; a button with neither is hidden. */
    private void setButton(LinearLayout button, TextView textView, ImageView imageView, String text,
            Integer imageResId, Integer backgroundResId) {
        // Null text is also written, which clears the old text before the view is hidden.
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
        if (imageResId != null) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        if (backgroundResId != null) {
            button.setBackgroundResource(backgroundResId);
        }
        // INVISIBLE rather than GONE: the empty button still takes up its measured space but no
        // longer receives taps.
        button.setVisibility(text == null && imageResId == null ? INVISIBLE : VISIBLE);
    }
}
