package com.midebex.zhongchou.utils;

import android.widget.Toast;

import com.midebex.zhongchou.app.App;

public class SDToast {

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(String text, int duration) {
        Toast.makeText(App.getApplication(), text, duration).show();
    }
}
