/*
 * init adds the five child views in a fixed order, hiding the icon, the label and the arrow until
 * their setters show them; only the title and sub text are visible from the start. Each setter
 * touches one child, and no setter hides a view again once shown.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: icon, title, a small action label, a sub text and a right arrow.
 */
public class SDSimpleSetItemView extends LinearLayout {

    private ImageView mIvTitle;
    private TextView mTxtTitle;
    private TextView mTxtTitleNumber;
    private TextView mTxtTitleSub;
    private ImageView mIvArrowRight;

    public SDSimpleSetItemView(Context context) {
        super(context);
        init();
    }

    public SDSimpleSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp in pixels, used around the row and beside the title and sub text; e.g. 30 px at
        // density 3.0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mIvTitle = new ImageView(getContext());
        // Kept GONE so an unused icon takes no space in the row.
        mIvTitle.setVisibility(GONE);
        addView(mIvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTxtTitle = new TextView(getContext());
        mTxtTitle.setPadding(padding, 0, padding, 0);
        addView(mTxtTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTxtTitleNumber = new TextView(getContext());
        mTxtTitleNumber.setVisibility(GONE);
        addView(mTxtTitleNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTxtTitleSub = new TextView(getContext());
        mTxtTitleSub.setGravity(Gravity.RIGHT);
        mTxtTitleSub.setPadding(padding, 0, padding, 0);
        // Weight 1 with zero width lets the sub text take all space left between the title group
        // and the arrow, with its text pushed to the right end.
        addView(mTxtTitleSub, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mIvArrowRight = new ImageView(getContext());
        mIvArrowRight.setVisibility(GONE);
        addView(mIvArrowRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(String text) {
        mTxtTitle.setText(text);
    }

    public void setTitleSubText(String text) {
        mTxtTitleSub.setText(text);
    }

    public void setTitleImage(int resId) {
        mIvTitle.setImageResource(resId);
        mIvTitle.setVisibility(VISIBLE);
    }

    public void setTitleImageArrowRight(int resId) {
        mIvArrowRight.setImageResource(resId);
        mIvArrowRight.setVisibility(VISIBLE);
    }

    public void setBackgroundImage(int resId) {
        setBackgroundResource(resId);
    }

    /** Shows the small label beside the title, with its own colours, padding and click. */
    public void setmTxtTitleNumber(String text, int textColor, int backgroundResId, int left, int top,
            int right, int bottom, OnClickListener listener) {
        // Padding values go straight to setPadding, so they are pixels, not dp; the listener
        // receives clicks on the label alone, not on the whole row.
        mTxtTitleNumber.setText(text);
        mTxtTitleNumber.setTextColor(textColor);
        mTxtTitleNumber.setBackgroundResource(backgroundResId);
        mTxtTitleNumber.setPadding(left, top, right, bottom);
        mTxtTitleNumber.setOnClickListener(listener);
        mTxtTitleNumber.setVisibility(VISIBLE);
    }
}
