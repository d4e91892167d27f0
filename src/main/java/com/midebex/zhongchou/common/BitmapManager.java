/*
 * Lazily creates one shared BitmapUtils on the application context and uses the same no_pic
 * drawable as both its loading and load-failed placeholder.
 */
package com.midebex.zhongchou.common;

import com.lidroid.xutils.BitmapUtils;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;

/**
 * 异步图片加载管理
 * 
 */
public class BitmapManager {

	private static BitmapUtils mBitmapUtils = null;

	private BitmapManager() {

	}

	public static BitmapUtils getBitmapUtils() {
		if (mBitmapUtils == null) {
			mBitmapUtils = new BitmapUtils(App.getApplication());
		}
		// Runs on every call, not only the first, so the placeholders are set again each time.
		initBitmapUtils(mBitmapUtils);
		return mBitmapUtils;
	}

	public static void initBitmapUtils(BitmapUtils bitmapUtils) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.no_pic);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.no_pic);
	}

}
