// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code of an authorization. */
    public static final int ACTION_AUTHORIZE = 0;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** There is no sign-in service: the listener always gets onError, never a sign-in. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShareAPI", "sign-in with " + platform + " asked for; no sign-in service in this build");
        if (listener != null) {
            listener.onError(platform, ACTION_AUTHORIZE,
                    new UnsupportedOperationException("sign-in with " + platform + " is not available"));
        }
    }
}
