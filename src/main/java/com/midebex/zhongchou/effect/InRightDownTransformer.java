package com.midebex.zhongchou.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

public class InRightDownTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {

		// Height is read on each call, so translation follows the current layout size.
		int height = view.getHeight();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(1);
			view.setTranslationY(0);
		} else if (position <= 0) { // [-1,0]
			// Position is at most 0, so the page moves up by its own height times the offset; -0.5
			// lifts it half a height.
			view.setTranslationY(height * position);
			// Alpha fades linearly, reaching 0 at -1.
			view.setAlpha(1 + position);

		} else if (position <= 1) { // (0,1]
			// Page to the right moves down, for example 0.5 shifts it half its height.
			view.setTranslationY(view.getHeight() * position);
			view.setAlpha(1 - position);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setTranslationY(0);
			view.setAlpha(1);
		}
	}

}
