// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
