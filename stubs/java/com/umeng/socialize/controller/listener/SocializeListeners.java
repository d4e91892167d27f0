// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    private SocializeListeners() {
    }

    public interface SnsPostListener {

        void onStart();

        /** stCode 200 is success; anything else a failure. */
        void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
    }
}
