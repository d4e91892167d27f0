/*
 * init builds the row in code, icon then title, with 10 dp padding; the base class calls
 * onSelectedStateChanged on each state change and the two image setters call it too, so the icon
 * and title selection follow the current state.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of the sliding menu: an icon and a title; the icon follows the selected state.
 */
public class SDSimpleMenuItemViewNew extends SDBottomNavigatorBaseItem {

    private ImageView mImageTitle;
    private TextView mTxtTitle;
    private int mImageTitleNormalId = 0;
    private int mImageTitleSelectId = 0;

    public SDSimpleMenuItemViewNew(Context context) {
        super(context);
        init();
    }

    public SDSimpleMenuItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp converted to pixels, e.g. 20 px at density 2.0; the int cast drops any fraction.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mImageTitle = new ImageView(getContext());
        addView(mImageTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTxtTitle = new TextView(getContext());
        mTxtTitle.setPadding(padding, 0, 0, 0);
        addView(mTxtTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(String title) {
        mTxtTitle.setText(title);
    }

    public void setmImageTitleNormalId(int resId) {
        mImageTitleNormalId = resId;
        onSelectedStateChanged(getSelectedState());
    }

    public void setmImageTitleSelectId(int resId) {
        mImageTitleSelectId = resId;
        onSelectedStateChanged(getSelectedState());
    }

    @Override
    protected void onSelectedStateChanged(boolean select) {
        int image = select ? mImageTitleSelectId : mImageTitleNormalId;
        // An unset id of 0 leaves the current icon in place rather than clearing it.
        if (image != 0) {
            mImageTitle.setImageResource(image);
        }
        // Selecting the title lets a colour selector on it follow the item's state.
        mTxtTitle.setSelected(select);
    }
}
