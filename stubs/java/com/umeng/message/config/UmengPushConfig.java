// Stand-in for the Umeng push SDK (com.umeng.message), which is not rebuilt here: no push registration happens, so there is no device token.
package com.umeng.message.config;

import android.content.Context;
import android.util.Log;

public class UmengPushConfig {

    private static final UmengPushConfig INSTANCE = new UmengPushConfig();

    public static UmengPushConfig getInstance() {
        return INSTANCE;
    }

    public void startUmengPush() {
        Log.i("UmengPushConfig", "push not started: no push service in this build");
    }

    /** Empty: without push registration the device has no token. */
    public String getdevice_token(Context context) {
        return "";
    }
}
