// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the image loader's configuration (the app calls no display method).
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

    private int defaultLoadingImage;
    private int defaultLoadFailedImage;

    public BitmapUtils(Context context) {
    }

    /**
     * Only the ids are kept; nothing is ever displayed, unlike xUtils.
     */
    public void configDefaultLoadingImage(int resId) {
        defaultLoadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        defaultLoadFailedImage = resId;
    }
}
