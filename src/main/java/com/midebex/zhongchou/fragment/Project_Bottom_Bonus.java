/*
 * Shows a project's bonus page in a WebView, taking its URL from the static field
 * ProJectDetailNewActivity.bounsurl. The page loads only while this fragment is marked visible to
 * the user. Either onViewCreated or setUserVisibleHint triggers the load, depending on which one
 * runs once both visibility and the injected WebView are in place. initwebview applies the WebView
 * settings and then loads the URL.
 */
package com.midebex.zhongchou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_bottom_detail)
public class Project_Bottom_Bonus extends BaseFragment {

    @ViewInject(R.id.wb_bootom_detail)
    WebView wb_bootom_detail;
    /**
     * Read from the static field each time the page becomes visible, so a URL the activity changes
     * is picked up on the next showing.
     */
    private String url ;
    protected boolean isVisible;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint is true only for the page the pager marks as current; off-screen pages the
        // pager creates in advance skip loading here.
        if (getUserVisibleHint()) {
            url = ProJectDetailNewActivity.bounsurl;
            initwebview(url);
        }
    }

    private void initwebview(String detailurl) {
        // Settings are applied before loadUrl so the first render uses them.
        wb_bootom_detail.getSettings().setUseWideViewPort(true);
        wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb_bootom_detail.setVerticalScrollBarEnabled(false);
        wb_bootom_detail.setVerticalScrollbarOverlay(false);
        wb_bootom_detail.setHorizontalScrollBarEnabled(false);// 水平不显示
        wb_bootom_detail.setHorizontalScrollbarOverlay(false);
        wb_bootom_detail.getSettings().setJavaScriptEnabled(true);
        wb_bootom_detail.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        wb_bootom_detail.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wb_bootom_detail.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式

        wb_bootom_detail.loadUrl(detailurl);
        //兼容安卓版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages are loaded when the tab becomes visible, or in onViewCreated if it already is.
        if (getUserVisibleHint()) {
            // 相当于Fragment的onResume
            isVisible = true;
            // Re-read on each show, in case the activity has changed the URL since the last one.
            url = ProJectDetailNewActivity.bounsurl;
            // This can run before the view is injected; onViewCreated loads the page then.
            if (wb_bootom_detail != null) {
                initwebview(url);
            }
        } else {
            // 相当于Fragment的onPause
            isVisible = false;
        }
    }

}
