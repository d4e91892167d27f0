package com.midebex.zhongchou.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Squeezes pages horizontally like an accordion, pinning each to its outer edge while it scrolls.
 */
public class AccordionTransformer implements ViewPager.PageTransformer{

	@Override
	public void transformPage(View view, float position) {
		 // Off-screen pages get a centered pivot and full width, so a page scrolled back in starts
		 // unscaled.
		 if (position < -1) { // [-Infinity,-1)  
	            // This page is way off-screen to the left.  
		 		ViewHelper.setPivotX(view, view.getMeasuredWidth()*0.5f);
	            ViewHelper.setPivotY(view, view.getMeasuredHeight()*0.5f);
	            ViewHelper.setScaleX(view, 1);
	        } else if (position <= 0) { // [-1,0]  
	            // Shrink horizontally towards the right edge.
	            ViewHelper.setPivotX(view, view.getMeasuredWidth());
	            ViewHelper.setPivotY(view, 0);
	            // Position -0.25 gives scale 0.75, shrinking toward the right edge; at -1 the
	            // width is zero.
	            ViewHelper.setScaleX(view, 1+position);
	        } else if (position <= 1) { // (0,1]  
	            // Shrink horizontally towards the left edge.
	            ViewHelper.setPivotX(view, 0);
	            ViewHelper.setPivotY(view, 0);
	            // Position 0.25 gives scale 0.75, anchored at the left edge.
	            ViewHelper.setScaleX(view, 1-position);
	        } else { // (1,+Infinity]  
	            // This page is way off-screen to the right.  
	            ViewHelper.setPivotX(view, view.getMeasuredWidth()*0.5f);
	            ViewHelper.setPivotY(view, view.getMeasuredHeight()*0.5f);
	            ViewHelper.setScaleX(view, 1);
	        }  
	}
	
	
}
