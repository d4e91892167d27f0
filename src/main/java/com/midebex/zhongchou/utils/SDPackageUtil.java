package com.midebex.zhongchou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SDPackageUtil {

    /** The installed package's info (versionName, versionCode), or null if it is not installed. */
    public static PackageInfo getCurrentAppPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 fetch only the basic fields. Signatures, activities and the like stay empty.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.showErrorTip(e);
            // Callers must check for null before reading versionName or versionCode.
            return null;
        }
    }
}
