package com.midebex.zhongchou.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.CollaborateDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.StringUtils;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：合作详情
 */
public class CollaborateDetailActivity extends BaseActivity {
    /* 合作id */
    private String collaborate_id;
    /**
     * False until the detail response carries share info, and set back to false when a response
     * has none; the share button reads this flag instead of checking the four share strings.
     */
    private boolean canshare = false;

    //标题内容
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    //分享按钮
    @ViewInject(R.id.iv_add)
    ImageView iv_share;
    //errorlayout
    @ViewInject(R.id.error_layout_fund)
    EmptyLayout mErrorLayout;

    //大webview
    @ViewInject(R.id.wb_fund)
    WebView wb_fund;

    //分享实体类
    private String shareurl, shareCotent, shareImg, sharetitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_collaboratedetail);
        x.view().inject(this);
        // The share icon is shown before the request returns, so a tap in the meantime finds
        // canshare false and only shows the failure toast.
        iv_share.setBackgroundResource(R.mipmap.ic_share_white);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("详情");
        // Sent as cooperation_id by Getdata; if the extra is absent this is null.
        collaborate_id = getIntent().getStringExtra("collaborate_id");
        // The overlay stays up until the response arrives; after that FundWebChromeClient toggles
        // it with page progress.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(collaborate_id);
    }

    @Event(value = {R.id.iv_back, R.id.iv_add})
    private void getEvent(View view) {
        switch (view.getId()) {
            // Same history-first rule as onBackPressed: step back inside the WebView while it has
            // an earlier page, otherwise blank it and close the activity.
            case R.id.iv_back:
                if (wb_fund.canGoBack()) {// 获取webView的浏览记录，且判断是否有上一个页面
                    wb_fund.goBack();// goBack()表示返回WebView的上一页面
                } else {
                    wb_fund.loadUrl("about:blank");
                    finish();
                }
                break;
            case R.id.iv_add:
                if (canshare) {
                    UmengShare umengShare = new UmengShare();
                    umengShare.StartShare(CollaborateDetailActivity.this, sharetitle, shareCotent, shareImg, shareurl);
                } else {
                    SDToast.showToast("分享信息获取失败");
                }


                break;
        }
    }

    /**
     * Posts the id as cooperation_id with the login token, platform and version headers; the
     * result drives both the share state and the WebView.
     */
    private void Getdata(String capital_id) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/detail");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cooperation_id", capital_id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hidden before parsing so the overlay does not stay up; initWebview's chrome
                // client shows it again while the page loads.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                CollaborateDetailBean bean = gson.fromJson(result, CollaborateDetailBean.class);
                //是否获得分享信息
                if (bean.getData().getShareinfo() != null) {
                    //分享类
                    shareurl = bean.getData().getShareinfo().getShare_url();
                    shareCotent = bean.getData().getShareinfo().getShare_content();
                    shareImg = bean.getData().getShareinfo().getShare_img();
                    sharetitle = bean.getData().getShareinfo().getShare_title();
                    canshare = true;
                } else {
                    canshare = false;
                    SDToast.showToast("服务器返回分享信息为空");
                }
                //是否获得详情url
                if (bean.getData().getDetail_url() != null) {
                    String detail_url = bean.getData().getDetail_url();
                    initWebview(detail_url);
                }
                // onFinished below is empty, so this call has no effect; xUtils also calls it
                // itself after the callback.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Hides the overlay so it does not keep spinning; the page stays empty and nothing
                // retries the request.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                SDToast.showToast("详情获取失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });


    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview(String detail_url) {
        WebSettings ws = wb_fund.getSettings();

        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAppCacheEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A wide viewport with an initial scale of 1 makes the page start zoomed out as far as the
        // WebView allows, and pinch zoom stays available without the on-screen buttons.
        ws.setUseWideViewPort(true);
        wb_fund.setInitialScale(1);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        // 支持本地数据
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportMultipleWindows(true);// 可以让弹出的网页 以新窗口展示

        // setMixedContentMode exists only from Lollipop on, so older versions keep their default
        // handling of http resources on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Fixes text zoom at 100 percent so this setting does not scale the page text.
        ws.setTextZoom(100);

        wb_fund.setWebChromeClient(new FundWebChromeClient());

        // Taken once from the first detail URL; if that URL has no host this is null and
        // isSameHost returns false for every later link, so in-page navigation never carries the
        // Token header.
        final String detailHost = Uri.parse(detail_url).getHost();

        wb_fund.setWebViewClient(new WebViewClient() {

            /**
             * 拦截加载页面
             *
             * @param view
             * @param url
             * @return true 自己处理， false 系统处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path below returns true, so the WebView never loads a URL on its own; each
                // load it should perform is issued again through loadUrl.
                boolean was_handled = true;


                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {
                        // If no installed app handles the scheme, the exception is swallowed; the
                        // method still returns true, so the WebView does not try to load the link
                        // as a page.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // DO nothing
                    }

                } else {
                    // 打开客户端内页面
                    if (url.startsWith("xzqn://")) {
                        // Needs an exact match, so this link with any query string falls through
                        // and is loaded in the WebView.
                        if (url.equals("xzqn://settingedit")) {
                            IntentActivity.openChangeUserInfoActivity(CollaborateDetailActivity.this);
                            return was_handled;
                        } else if (url.startsWith("xzqn://settingenterprise")) {
                            // The id query value is passed to the enterprise edit screen as it
                            // stands.
                            String id = StringUtils.getValueByName(url, "id");
                            IntentActivity
                                    .openQiYeEdit(CollaborateDetailActivity.this, id);
                            return was_handled;
                        }
                        //跳转到项目详情
                        else if (url.startsWith("xzqn://dealdetail?")) {
                            // deal_id from the query selects the project to open natively.
                            String id = StringUtils.getValueByName(url, "deal_id");
                            IntentActivity.openProjectDetail(CollaborateDetailActivity.this, id);
                            return was_handled;
                        }
                    }
                    // Any other URL is loaded here with extra headers, and the method then reports
                    // it as handled.
                    was_handled = true;
                    Map<String, String> extraHeaders = new HashMap<>();

                    // The token goes only to the detail page's own host, compared without case;
                    // links to other hosts, or with no host, get just the platform header.
                    if (isSameHost(url, detailHost)) {
                        extraHeaders.put("Token", BaseApplication.getInstance().getLoginUser().getToken());
                    }
                    extraHeaders.put("platform", "android");
                    // Loading here and returning true keeps the headers on in-page navigation,
                    // which a plain WebView link follow would not send.
                    view.loadUrl(url, extraHeaders);
                }

                return was_handled;
            }
        });

        // The first load always sends the token, since the detail URL is on the detail host by
        // definition.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Token", BaseApplication.getInstance().getLoginUser().getToken());
        extraHeaders.put("platform", "android");
        wb_fund.loadUrl(detail_url, extraHeaders);
    }

    /**
     * False when either host is missing; otherwise a case-insensitive match, so a host in upper
     * case equals the same host in lower case.
     */
    private static boolean isSameHost(String url, String host) {
        if (host == null) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        return urlHost != null && urlHost.equalsIgnoreCase(host);
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages opened inside the WebView first; only when none remain is the
        // page blanked and the activity closed.
        if (wb_fund.canGoBack()) {// 获取webView的浏览记录，且判断是否有上一个页面
            wb_fund.goBack();// goBack()表示返回WebView的上一页面
        } else {
            wb_fund.loadUrl("about:blank");
            finish();
        }
    }

    /**
     * 详情页面
     */
    class FundWebChromeClient extends WebChromeClient {

        public FundWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Each navigation restarts progress below 100, so the loading overlay reappears for
            // every page and hides only when loading completes.
            if (newProgress == 100) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
