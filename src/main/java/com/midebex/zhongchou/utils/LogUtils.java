package com.midebex.zhongchou.utils;

import android.util.Log;

/** android.util.Log with the app's tag when none is given. */
public class LogUtils {

    /**
     * This is the same tag as LogUtil's, so one logcat filter shows both logs.
     */
    private static final String TAG = "zhongchou";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Logs a request or parse failure; error may be null (a reply that did not parse). */
    public static void showErrorTip(Throwable error) {
        // The stack trace follows the fixed text. A null error leaves only "request failed".
        Log.e(TAG, "request failed", error);
    }
}
