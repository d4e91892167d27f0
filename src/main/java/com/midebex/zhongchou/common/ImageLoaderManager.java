package com.midebex.zhongchou.common;

import com.bumptech.glide.Glide;
import com.midebex.zhongchou.app.App;

/**
 * The app's image cache: the memory and disc caches of Glide, which loads the images.
 */
public class ImageLoaderManager {

    /**
     * Created once when the class loads. Every caller shares this loader and its single disc
     * cache.
     */
    private static final ImageLoader sImageLoader = new ImageLoader();

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static class ImageLoader {

        private final DiscCache mDiscCache = new DiscCache();

        public DiscCache getDiscCache() {
            return mDiscCache;
        }

        /**
         * Empties the disc cache on a worker thread, so it may be called from the main thread.
         */
        public void clearDiscCache() {
            // Each call starts its own thread, and nothing waits for it or reports when it ends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mDiscCache.clear();
                }
            }).start();
        }

        /**
         * Main thread only.
         */
        public void clearMemoryCache() {
            Glide.get(App.getApplication()).clearMemory();
        }
    }

    public static class DiscCache {

        /**
         * Deletes the cached image files; not on the main thread.
         */
        public void clear() {
            Glide.get(App.getApplication()).clearDiskCache();
        }
    }
}
