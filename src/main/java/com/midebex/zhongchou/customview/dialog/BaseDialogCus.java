/*
 * Base dialog that styles its window once a layout is set by resource id: it sets the animation
 * style, 80% of the screen width, a 0.4 dim behind it, and dismissal on an outside touch. It also
 * holds confirm and cancel listeners for subclasses to call. Because init runs only from the
 * setContentView(int) override, a layout set through the View overloads gets none of this styling.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.utils.SDUIUtil;

public class BaseDialogCus extends Dialog {

    protected Context mContext;
    protected OnConfirmListener mOnConfirmListener;
    protected OnCancelsListener mOnCancelsListener;

    public BaseDialogCus(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnCancelsListener(OnCancelsListener listener) {
        mOnCancelsListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirmListener();
    }
    public interface OnCancelsListener {
        void onCancelListener();
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Styling follows the layout, so the window attributes are applied after the content is
        // attached; a subclass that overrides init must call super to keep them.
        init();
    }
    protected void init(){
        setDialogAttribute();
    }
    /**设置dialog的属性*/
    private void setDialogAttribute(){
        Window window = getWindow();
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams p = window.getAttributes();
        // A screen 1080 pixels wide gives 864 pixels; the int cast drops any fraction.
        p.width = (int)(SDUIUtil.getScreenWidth(mContext) * 0.8);
        p.dimAmount = 0.4f;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
    }
}
