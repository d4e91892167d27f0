package com.midebex.zhongchou.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SDIntentUtil {

    /** Opens the dialler with the number filled in. */
    public static Intent getCallPhoneIntent(String phoneNumber) {
        // ACTION_DIAL only fills in the number. It needs no call permission, and the user still
        // presses call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    /** Opens the page in the browser. */
    public static void showHTML(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no app handles the url.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
