/*
 * Inflates a layout holding a WebView, sets it up, and loads the URL given through the setter
 * before the fragment is added. Subclasses can swap the layout, extend the setup in initWebView,
 * and decide in openLink where a clicked link goes, since the link client hands links there.
 */
package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midebex.zhongchou.R;

/**
 * Shows one web page (set with setmStrUrl before the fragment is added) inside a detail screen.
 */
public class WebViewFragment extends BaseFragment
{
    protected WebView mWeb;

    protected String mStrUrl;

    public void setmStrUrl(String mStrUrl)
    {
        this.mStrUrl = mStrUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Any layout getContentLayoutId returns must hold a WebView with id frag_webview_web, or
        // mWeb is null when initWebView runs.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        mWeb = (WebView) view.findViewById(R.id.frag_webview_web);
        // Setup runs before loadUrl so the first page already gets JavaScript, DOM storage and the
        // link client.
        initWebView();
        // With no URL set, null or empty, the view stays blank.
        if (!TextUtils.isEmpty(mStrUrl))
        {
            mWeb.loadUrl(mStrUrl);
        }
        return view;
    }

    protected int getContentLayoutId()
    {
        return R.layout.frag_webview;
    }

    /**
     * Links open inside the same view, so the page never leaves the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView()
    {
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                openLink(view, url);
                // Returning true stops the WebView's own navigation, so only openLink decides
                // whether the link loads.
                return true;
            }
        });
    }

    protected void openLink(WebView view, String url)
    {
        view.loadUrl(url);
    }
}
