package com.midebex.zhongchou.utils;

import android.app.Activity;

import com.luck.picture.lib.model.FunctionOptions;

/** Picker options for the single-picture slots (avatar, logo, cover) of the upload forms. */
public class SelectImagesUtil {

    /**
     * Options for picking up to maxSelectNum pictures, compressed, with the camera offered.
     * cropRatio names the slot's shape (11 = 1:1, 169 = 16:9, 916 = 9:16); when enableCrop it picks
     * the picker's nearest crop mode (1 = 1:1, 3 = 3:2, 2 = 2:3).
     */
    public FunctionOptions openCareamnew(Activity activity, int cropRatio, int maxSelectNum, boolean enableCrop) {
        // Any ratio other than 11 or 916, including 169, falls to mode 3: 11 gives 1, 916 gives 2,
        // and everything else gives 3.
        int cropMode = cropRatio == 11 ? 1 : cropRatio == 916 ? 2 : 3;
        return new FunctionOptions.Builder()
                .setType(1) // pictures
                .setCropMode(cropMode)
                .setEnableCrop(enableCrop)
                .setCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(0)
                .setSelectMode(maxSelectNum > 1 ? 1 : 2) // 1 several, 2 one
                .setShowCamera(true)
                .setEnablePreview(false)
                .setGif(false)
                .setCompressFlag(1) // the system's own compression
                .create();
    }
}
