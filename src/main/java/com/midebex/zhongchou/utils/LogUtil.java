package com.midebex.zhongchou.utils;

import android.util.Log;

/** Log of the old request path's failures. */
public class LogUtil {

    private static final String TAG = "zhongchou";

    public static void showErrorTip(Throwable cause, String msg) {
        // msg goes into the line and cause's stack trace follows it. A null cause logs the line
        // alone.
        Log.e(TAG, "request failed: " + msg, cause);
    }
}
