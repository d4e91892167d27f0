/*
 * ViewPager page transformer that shrinks and spins pages within one page width of centre, using
 * scale 1 - |position| and rotation 360 × position.
 */
package com.midebex.zhongchou.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		if (position < -1) { //[-Infinity,-1)  

		} else if (position <= 0) { //[-1,0]  

			ViewHelper.setScaleX(view, 1 + position);
			ViewHelper.setScaleY(view, 1 + position);
			// At position -0.5 the page is half size and turned -180 degrees.
			ViewHelper.setRotation(view, 360 * position);
		} else if (position <= 1) { //(0,1]  

			ViewHelper.setScaleX(view, 1 - position);
			ViewHelper.setScaleY(view, 1 - position);
			ViewHelper.setRotation(view, 360 * position);
		} else { //(1,+Infinity]  
			// This page is way off-screen to the right.  
		}
	}
}
