/*
 * Declares the callbacks a web page host implements; only fullViewAddView takes a View and only
 * progressChanged takes an int progress value.
 */
package com.midebex.zhongchou.activity.webview.config;

import android.view.View;

/**
 * WebView页面的回调接口
 */
public interface IWebPageView {

    void fullViewAddView(View view);

    void showWebView();

    void hindWebView();

    void showVideoFullView();

    void hindVideoFullView();

    void startProgress();

    void progressChanged(int newProgress);

    void hindProgressBar();

    void addImageClickListener();
}
