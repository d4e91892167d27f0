// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
