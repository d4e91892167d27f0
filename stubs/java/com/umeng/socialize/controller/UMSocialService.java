// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    /** The status code a share gets here: the service is not there. */
    public static final int STATUS_UNAVAILABLE = -1;

    private final String descriptor;
    private String shareContent;
    private final List<BaseShareContent> shareMedia = new ArrayList<>();
    private SocializeConfig config = SocializeConfig.getSocializeConfig();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(BaseShareContent media) {
        shareMedia.add(media);
    }

    public void setGlobalConfig(SocializeConfig config) {
        this.config = config;
    }

    /** There is no share panel: the content is logged and the listener gets a failed onComplete. */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        Log.i("UMSocialService", descriptor + ": share of \"" + shareContent + "\" to " + config.getPlatforms()
                + " asked for (" + shareMedia + "); no share service in this build");
        shareMedia.clear();
        // onStart is never called here, only onComplete; the SDK calls onStart before the share.
        if (listener != null) {
            listener.onComplete(null, STATUS_UNAVAILABLE, new SocializeEntity());
        }
    }
}
