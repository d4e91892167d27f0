package com.midebex.zhongchou.common;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.midebex.zhongchou.app.App;

import java.io.File;
import java.util.List;

/**
 * Downloads a list of images into the image cache at once (Glide loads them in parallel) and
 * tells the listener, on the main thread, when every one has finished or failed.
 */
public class ImageMultithreadingManager {

    public interface ImageMultithreadingManagerListening {
        void onComplete();
    }

    private final List<String> mUrls;
    private ImageMultithreadingManagerListening mImageMultithreadingManagerListening;
    /**
     * Counts downloads of the current run that have finished or failed. onComplete fires when it
     * reaches the number of urls.
     */
    private int mFinished;

    public ImageMultithreadingManager(List<String> urls) {
        mUrls = urls;
    }

    public void setmImageMultithreadingManagerListening(ImageMultithreadingManagerListening listener) {
        mImageMultithreadingManagerListening = listener;
    }

    /**
     * Starts the downloads; main thread only.
     */
    public void loadImage() {
        // Reset so that the same manager can be run again.
        mFinished = 0;
        // With no urls no callback would ever arrive, so the run completes at once.
        if (mUrls.isEmpty() && mImageMultithreadingManagerListening != null) {
            mImageMultithreadingManagerListening.onComplete();
        }
        for (String url : mUrls) {
            Glide.with(App.getApplication()).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // Glide calls back on the main thread, so the counter needs no lock.
                    onImageFinished();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failure counts as finished too; otherwise one bad url would hold back
                    // onComplete forever.
                    onImageFinished();
                }
            });
        }
    }

    private void onImageFinished() {
        mFinished++;
        // mUrls is the caller's list, not a copy. Changing it before the callbacks arrive changes
        // the count needed here.
        if (mFinished == mUrls.size() && mImageMultithreadingManagerListening != null) {
            mImageMultithreadingManagerListening.onComplete();
        }
    }
}
