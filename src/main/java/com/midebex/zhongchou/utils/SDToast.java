/*
 * Shows toasts through the application context, so callers need no activity; the default length is
 * short.
 */
package com.midebex.zhongchou.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.midebex.zhongchou.app.App;

public class SDToast {

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). Shown on the main thread, whichever thread calls. */
    public static void showToast(final String text, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the call is posted to the main thread and runs this same method
            // again there.
            new Handler(Looper.getMainLooper()).post(() -> showToast(text, duration));
            return;
        }
        Toast.makeText(App.getApplication(), text, duration).show();
    }
}
