package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's pop-up panels: full width, focusable, closed by a touch outside or the back
 * key; subclasses set the content view.
 */
public class BasePopupBottomView extends PopupWindow {

    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public BasePopupBottomView(Activity activity) {
        super(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
