/*
 * Reads and writes string and boolean values in the app's default SharedPreferences; each call
 * fetches that instance again, so nothing is held here.
 */
package com.midebex.zhongchou.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences. */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a getPrefString right after already sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
