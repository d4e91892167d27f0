package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;

import com.midebex.zhongchou.R;

/**
 * WebViewFragment on a TouchWebView (it keeps swipes for the page inside scrolling parents) with
 * an optional script handler that the page calls as "App".
 */
public class WebViewTouchFragment extends WebViewFragment
{
    public static final String DEFAULT_JS_NAME = "App";

    /**
     * Set this before the view is created; initWebView reads it only then.
     */
    private Object mAppJsHandler;

    public void setmAppJsHandler(Object mAppJsHandler)
    {
        this.mAppJsHandler = mAppJsHandler;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.frag_webview_touch;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void initWebView()
    {
        super.initWebView();
        // With no handler set, the page gets no "App" object; JavaScript stays enabled by super.
        if (mAppJsHandler != null)
        {
            mWeb.addJavascriptInterface(mAppJsHandler, DEFAULT_JS_NAME);
        }
    }
}
