/*
 * Loads one fixed mobile web page into a WebView when the fragment's view is created. initWebview
 * sets the wide viewport, JavaScript and layout settings, and an inner WebViewClient keeps link
 * clicks in the same WebView and measures it again once each page has finished loading.
 */
package com.midebex.zhongchou.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.frag_store_webview)
public class StoreWebviewFragment extends BaseFragment {
    @ViewInject(R.id.wb_storedetail)
    WebView wb_storedetail;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebview("www.baidu.com");
    }


    /**
     * 初始化WEBVIEW
     *
     * @param url
     */
    private void initWebview(String url) {
        wb_storedetail.getSettings().setUseWideViewPort(true);

        // SINGLE_COLUMN is only a first value; the version check at the end replaces it.
        wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb_storedetail.setWebViewClient(new StoreDetailWebviewActivity_WebViewClient());
        wb_storedetail.setVerticalScrollBarEnabled(false);
        wb_storedetail.setVerticalScrollbarOverlay(false);
        wb_storedetail.setHorizontalScrollBarEnabled(false);
        wb_storedetail.setHorizontalScrollbarOverlay(false);
        wb_storedetail.getSettings().setJavaScriptEnabled(true);
        wb_storedetail.getSettings().setUseWideViewPort(true);
        wb_storedetail.getSettings().setLoadWithOverviewMode(true);
        wb_storedetail.loadUrl("http://www.crowdfund.example/wap/index.php?ctl=activity&act=redPackets&type=1");
        wb_storedetail.getSettings().setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wb_storedetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }



    class StoreDetailWebviewActivity_WebViewClient extends WebViewClient {
        public StoreDetailWebviewActivity_WebViewClient() {
        }

        /**
         * Loads the URL in this WebView and returns true, so links never open in an outside
         * browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A size of 0 with UNSPECIFIED puts no limit on the view, so measuring after load
            // gives the size the finished page needs.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            wb_storedetail.measure(w, h);


        }
    }
}
