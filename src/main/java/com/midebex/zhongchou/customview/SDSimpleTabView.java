/*
 * Bottom-navigation tab with a centred label. Whenever its selected state changes, or one of its
 * two colours or two background resources is set, onSelectedStateChanged recolours the label and,
 * if it has a non-zero resource, swaps the background.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab with a name; selecting it switches its text colour and background image.
 */
public class SDSimpleTabView extends SDBottomNavigatorBaseItem {

    /** The name label, public for screens that set its text size. */
    public TextView mTxtTabName;
    /**
     * Label colours for the normal and selected states; the selected one is darker.
     */
    private int mTextColorNormal = 0xff666666;
    private int mTextColorSelect = 0xff333333;
    /**
     * Background resources for each state; 0 means none, so the current background is left as it
     * is.
     */
    private int mBackgroundImageNormal = 0;
    private int mBackgroundImageSelect = 0;

    public SDSimpleTabView(Context context) {
        super(context);
        init();
    }

    public SDSimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mTxtTabName = new TextView(getContext());
        mTxtTabName.setGravity(Gravity.CENTER);
        addView(mTxtTabName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Paints the label in the normal colour before any selection, since the field defaults
        // only take effect through this call.
        onSelectedStateChanged(false);
    }

    public void setTabName(String name) {
        mTxtTabName.setText(name);
    }

    public void setmTextColorNormal(int color) {
        mTextColorNormal = color;
        // Each setter reapplies the current state at once, so a colour or image set after the tab
        // is shown appears without a reselect.
        onSelectedStateChanged(getSelectedState());
    }

    public void setmTextColorSelect(int color) {
        mTextColorSelect = color;
        onSelectedStateChanged(getSelectedState());
    }

    public void setmBackgroundImageNormal(int resId) {
        mBackgroundImageNormal = resId;
        onSelectedStateChanged(getSelectedState());
    }

    public void setmBackgroundImageSelect(int resId) {
        mBackgroundImageSelect = resId;
        onSelectedStateChanged(getSelectedState());
    }

    @Override
    protected void onSelectedStateChanged(boolean select) {
        mTxtTabName.setTextColor(select ? mTextColorSelect : mTextColorNormal);
        int background = select ? mBackgroundImageSelect : mBackgroundImageNormal;
        // With a zero resource the previous background stays. For example, if only the selected
        // image is set, deselecting keeps that image.
        if (background != 0) {
            setBackgroundResource(background);
        }
    }
}
