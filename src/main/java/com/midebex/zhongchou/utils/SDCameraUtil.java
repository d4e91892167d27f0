package com.midebex.zhongchou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SDCameraUtil {

    private static final int MAX_SIDE = 1024;

    /** Decodes a photo file, sampled down so its longer side is at most about 1024 pixels. */
    public static Bitmap cameraBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass reads the size without pixels. An unreadable path sets both sizes
        // to -1, sample stays 1, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The loop stops once longer side / (2·sample) drops below 1024, so the decoded side ends
        // under 2048. A 4000×3000 photo gets sample 2 and decodes at 2000×1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
