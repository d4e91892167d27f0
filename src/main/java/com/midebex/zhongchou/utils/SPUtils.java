package com.midebex.zhongchou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in the "share_data" SharedPreferences file: Integers as ints, anything else as text. */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Only Integer gets a typed slot. Long, Boolean and others are stored as their text, so
        // they must be read back with a non-Integer default.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A null value is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The stored value, typed like defaultObject (an Integer default gives an Integer). */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            // A key stored as text and read with an Integer default throws ClassCastException.
            return sp.getInt(key, (Integer) defaultObject);
        }
        // A missing key with a null default gives null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
