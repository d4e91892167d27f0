/*
 * Builds one share action from a title, text, image URL and link, offers five target platforms on
 * the share board, and reports how the share ended with a toast.
 */
package com.midebex.zhongchou.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Opens the Umeng share board for a page (title, text, picture, link) and toasts the result. */
public class UmengShare {

    public void StartShare(Activity activity, String title, String content, String imageUrl, String targetUrl) {
        new ShareAction(activity)
                .withTitle(title)
                .withText(content)
                .withMedia(new UMImage(activity, imageUrl))
                .withTargetUrl(targetUrl)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        SDToast.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        SDToast.showToast("分享失败");
                        // On failure the throwable is also handed to LogUtils after the toast.
                        LogUtils.showErrorTip(t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        SDToast.showToast("分享取消了");
                    }
                })
                .open();
    }
}
