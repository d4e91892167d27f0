/*
 * Loads one page address from the starting extras into a WebView, keeps link navigation inside
 * that WebView and shows load progress in a progress bar.
 */
package com.midebex.zhongchou.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows an activity or store page in a WebView; the page address arrives in the "hdids" extra.
 */
public class HDWebViewDetailsActivity extends BaseActivity {

    @ViewInject(R.id.id_webview)
    WebView webview;
    @ViewInject(R.id.projectdetailwebview_pb_progress)
    ProgressBar mPgbProgress;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        x.view().inject(this);
        tv_title.setText("活动详情");
        initwebview(getIntent().getStringExtra("hdids"));
    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        // The title-bar back button closes the screen; it does not step back through earlier pages
        // in the WebView.
        finish();
    }

    private void initwebview(String url) {
        WebSettings webSettings = webview.getSettings();
        // Scripts and DOM storage are turned on so pages that need them can run. Overview mode
        // with a wide viewport fits wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Loading the link here and returning true keeps each tapped link in this WebView instead
        // of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while progress is below 100 and hides at 100. For example, 40
                // shows it filled to 40, and 100 hides it.
                mPgbProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mPgbProgress.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // A missing address (the callers send null until their data has loaded) leaves the page
        // empty.
        if (url != null) {
            webview.loadUrl(url);
        }
    }
}
