/*
 * WebView that draws in a software layer and, on every touch it receives, asks its parent views
 * not to intercept, so an enclosing scrolling container leaves the gesture to it.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 触摸事件不能传递 webView禁止滑动
 * 解决方法
 */
public class TouchWebView extends WebView {

	public TouchWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
     
    }
    public TouchWebView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs before the WebView handles each event, so parents such as a ScrollView stay
        // out for the whole gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
