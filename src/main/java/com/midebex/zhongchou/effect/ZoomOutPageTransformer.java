/*
 * ViewPager page transformer that shrinks pages toward 85% and fades them toward half opacity as
 * they move off centre, and hides pages beyond one page width.
 */
package com.midebex.zhongchou.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages shrink and fade as they move off centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View view, float position) {
		// Pages entirely off screen are made fully transparent.
		if (position < -1 || position > 1) {
			ViewHelper.setAlpha(view, 0);
		} else {
			float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
			ViewHelper.setScaleX(view, scale);
			ViewHelper.setScaleY(view, scale);
			// Alpha rises linearly from 0.5 at minimum scale to 1 at full scale. Example: position
			// 0.1 gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67; from position 0.15
			// onward both stay at their minimums.
			ViewHelper.setAlpha(view, MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		}
	}
}
