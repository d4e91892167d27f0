// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not rebuilt here: no sharing or sign-in happens; calls are logged and listeners get the failure path.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    TENCENT, QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE;

    /** The platform's key, as the SDK names it. */
    public String toSnsPlatform() {
        return name().toLowerCase();
    }
}
