package com.midebex.zhongchou.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the REST screens: swipe-back on unless turned off, and one loading dialog.
 */
public class BaseActivity extends com.midebex.zhongchou.BaseActivity {

    private ProgressDialog mWaitDialog;

    public BaseActivity() {
        // Swipe-back is on by default; setSwipeBackEnable turns it off.
        mIsNeedSlideFinishLayout = true;
    }

    public void setSwipeBackEnable(boolean enable) {
        mIsNeedSlideFinishLayout = enable;
        // The swipe-back layout may not exist yet. Then only the flag is set.
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setSwipeBackLayout(enable);
        }
    }

    public void showWaitDialog() {
        showWaitDialog("加载中...");
    }

    public void showWaitDialog(String message) {
        showDialog(this, message);
    }

    /**
     * Shows the loading dialog over activity with message; one at a time.
     */
    public void showDialog(FragmentActivity activity, String message) {
        hideWaitDialog();
        mWaitDialog = ProgressDialog.show(activity, null, message);
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            // Set to null so a second hide does nothing.
            mWaitDialog = null;
        }
    }

    public void dismiss() {
        hideWaitDialog();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so it never outlives its window.
        hideWaitDialog();
        super.onDestroy();
    }
}
