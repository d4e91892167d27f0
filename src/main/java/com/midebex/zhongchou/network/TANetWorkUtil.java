/*
 * Reduces the platform's active network to a yes/no answer and to one of four kinds. Both public
 * methods test the same active network the same way, so at any one moment isNetworkAvailable is
 * true exactly when getAPNType would return something other than noneNet.
 */
package com.midebex.zhongchou.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the connection state from ConnectivityManager.
 */
public class TANetWorkUtil {

    public enum netType {
        wifi, mobile, other, noneNet
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static netType getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return netType.noneNet;
        }
        // Any other connected type, such as TYPE_ETHERNET, falls to other.
        switch (info.getType()) {
        case ConnectivityManager.TYPE_WIFI:
            return netType.wifi;
        case ConnectivityManager.TYPE_MOBILE:
            return netType.mobile;
        default:
            return netType.other;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
