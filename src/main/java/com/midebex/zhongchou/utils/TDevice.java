/*
 * Reports whether the device has a connected network by asking the platform ConnectivityManager
 * through the application context.
 */
package com.midebex.zhongchou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.midebex.zhongchou.app.App;

public class TDevice {

    /** True when a network connection is up. */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) App.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
