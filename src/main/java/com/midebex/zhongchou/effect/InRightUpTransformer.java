package com.midebex.zhongchou.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

public class InRightUpTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {

		// Mirror of InRightDownTransformer: the sign of the translation is flipped.
		int height = view.getHeight();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(1);
			view.setTranslationY(0);
		} else if (position <= 0) { // [-1,0]
			// Negated position moves the outgoing left page down, for example -0.5 gives plus half
			// a height.
			view.setTranslationY(height * -position);
			view.setAlpha(1 + position);

		} else if (position <= 1) { // (0,1]
			// Page to the right moves up, for example 0.5 gives minus half a height.
			view.setTranslationY(view.getHeight() * -position);
			view.setAlpha(1 - position);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setTranslationY(0);
			view.setAlpha(1);
		}
	}

}
