// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize.sso;

import android.util.Log;

/** One platform the app would offer; adding it only logs. */
public class UMSsoHandler {

    public void addToSocialSDK() {
        Log.i("UMSsoHandler", getClass().getSimpleName() + " not added: no share service in this build");
    }
}
