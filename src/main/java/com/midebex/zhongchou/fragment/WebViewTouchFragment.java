package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.midebex.zhongchou.R;

/**
 * WebViewFragment on a TouchWebView (it keeps swipes for the page inside scrolling parents) with
 * an optional script handler that the page calls as "App". With the handler, only links on the
 * first page's host open in the view; others open in the browser, out of the handler's reach.
 */
public class WebViewTouchFragment extends WebViewFragment
{
    public static final String DEFAULT_JS_NAME = "App";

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
        if (mAppJsHandler != null)
        {
            mWeb.addJavascriptInterface(mAppJsHandler, DEFAULT_JS_NAME);
        }
    }

    @Override
    protected void openLink(WebView view, String url)
    {
        if (mAppJsHandler == null || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mStrUrl).getHost()))
        {
            super.openLink(view, url);
        }
        else
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
