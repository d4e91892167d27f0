/*
 * Shows one fund's detail page. onCreate reads the fund id from the launching intent, shows the
 * loading state and posts the id to the capital detail endpoint with the logged-in user's token. A
 * response with status 1 fills the share fields, the service phone number and the detail URL,
 * which is then loaded into a configured WebView. That WebView's progress drives the loading
 * overlay, and its link handler sends phone, SMS, mail and app-scheme links to system or native
 * screens. The share and call buttons read the fields this response leaves behind, so before it
 * arrives they see canshare false and a null phone number.
 */
package com.midebex.zhongchou.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.midebex.zhongchou.bean.actbean.FundDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.StringUtils;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FundDetailActivity extends BaseActivity {
    @ViewInject(R.id.iv_add)
    ImageView iv_share;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.wb_fund)
    WebView wb_fund;
    @ViewInject(R.id.error_layout_fund)
    EmptyLayout mErrorLayout;
    private String shareCotent;
    private String shareImg;
    private String sharetitle;
    private String shareurl;
    private String capital_id;
    /**
     * Set to true only when a status-1 response carries share info; the share button checks it
     * before passing the four share fields on.
     */
    private boolean canshare = false;
    /**
     * Filled from the detail response and null until then; the call dialog's confirm handler
     * checks it for null.
     */
    String PhoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_funddetail);
        x.view().inject(this);
        iv_share.setBackgroundResource(R.mipmap.ic_share_white);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("详情");
        // The extra is read under fund_id, and the same value is sent on as capital_id to the
        // request and to the comment screen.
        capital_id = getIntent().getStringExtra("fund_id");
        // The loading overlay stays up until the web page reports full progress or the request
        // ends in a no-data state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(capital_id);
    }

    @Event(value = { R.id.iv_back, R.id.bt_comment, R.id.bt_contact, R.id.iv_add })
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_comment:
                Intent intent = new Intent();
                intent.setClass(this, FundCommentActivity.class);
                intent.putExtra("capital_id", capital_id);
                startActivity(intent);
                break;
            case R.id.bt_contact:
                clickServicePhone();
                break;
            case R.id.iv_add:
                // The share fields are only meaningful once a response set canshare, so the share
                // helper is not called before that.
                if (canshare) {
                    UmengShare umengShare = new UmengShare();
                    umengShare.StartShare(this, sharetitle, shareCotent, shareImg, shareurl);
                } else {
                    SDToast.showToast("分享信息获取失败");
                }
                break;
            default:
                break;
        }
    }

    private void Getdata(String capital_id) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/capital/detail");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("capital_id", capital_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                FundDetailBean bean = gson.fromJson(result, FundDetailBean.class);
                // Only status 1 counts as success; any other status shows the server's info text
                // in the no-data state, and a null info becomes the text "null" through the + ""
                // concatenation.
                if (bean.getStatus() == 1) {
                    if (bean.getData().getShareinfo() != null) {
                        shareurl = bean.getData().getShareinfo().getShare_url();
                        shareCotent = bean.getData().getShareinfo().getShare_content();
                        shareImg = bean.getData().getShareinfo().getShare_img();
                        sharetitle = bean.getData().getShareinfo().getShare_title();
                        canshare = true;
                    } else {
                        canshare = false;
                        SDToast.showToast("服务器返回分享信息为空");
                    }
                    // The phone number is taken whether or not share info was present.
                    PhoneNumber=bean.getData().getMobile();
                    if (bean.getData().getDetail_url() != null) {
                        String url = bean.getData().getDetail_url();
                        initWebview(url);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        mErrorLayout.setNoDataContent("查询不到没有相关详情");
                    }
                    // This calls the callback's own onFinished, which has an empty body.
                    onFinished();
                } else {
                    mErrorLayout.setNoDataContent(bean.getInfo() + "");
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the no-data state with a fixed message rather than a
                // retry state.
                LogUtils.showErrorTip(ex);
                mErrorLayout.setNoDataContent("对不起，开小差了~");
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initWebview(String url) {
        WebSettings ws = wb_fund.getSettings();
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);

        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAppCacheEnabled(false);

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A wide viewport with an initial scale of 1 makes the page open at its smallest scale so
        // it fits the width. Zoom stays available by pinch, because built-in zoom is on but its
        // controls are hidden.
        ws.setUseWideViewPort(true);
        wb_fund.setInitialScale(1);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from API 21, so older devices keep their
            // default.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setTextZoom(100);
        // Parsed once so every later navigation can be compared against the detail page's origin.
        final Uri detailUri = Uri.parse(url);
        wb_fund.setWebChromeClient(new FundWebChromeClient());
        wb_fund.setWebViewClient(new WebViewClient() {

            // Phone, SMS and mail links go to the system; known app-scheme links open native screens
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true means the link was handled outside the WebView; false means it should still
                // be loaded in it.
                boolean result = true;
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no app can handle the link, the exception is swallowed and the page
                        // stays where it is.
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                } else if (url.startsWith("xzqn://")) {
                    // settingedit must match exactly, while the other two app-scheme links are
                    // matched by prefix because they carry query parameters.
                    if ("xzqn://settingedit".equals(url)) {
                        IntentActivity.openChangeUserInfoActivity(FundDetailActivity.this);
                    } else if (url.startsWith("xzqn://settingenterprise")) {
                        String id = StringUtils.getValueByName(url, "id");
                        IntentActivity.openQiYeEdit(FundDetailActivity.this, id);
                    } else if (url.startsWith("xzqn://dealdetail?")) {
                        String id = StringUtils.getValueByName(url, "deal_id");
                        IntentActivity.openProjectDetail(FundDetailActivity.this, id);
                    } else {
                        // An app-scheme link with an unknown path is loaded in the WebView like a
                        // normal URL.
                        result = false;
                    }
                } else {
                    result = false;
                }

                if (!result) {
                    // The Token header is only attached when the target has the detail page's
                    // scheme, host and port; any other site is loaded without it.
                    if (isSameOrigin(detailUri, Uri.parse(url))) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Token", BaseApplication.getInstance().getLoginUser().getToken());
                        extraHeaders.put("platform", "android");
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Always true: every URL is either handled natively or loaded explicitly above, so
                // the WebView never navigates on its own.
                return true;
            }
        });
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Token", BaseApplication.getInstance().getLoginUser().getToken());
        extraHeaders.put("platform", "android");
        // The first load carries the same Token and platform headers as later same-origin
        // navigations.
        wb_fund.loadUrl(url, extraHeaders);

    }

    private static boolean isSameOrigin(Uri base, Uri target) {
        return base.getScheme() != null && base.getHost() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    class FundWebChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 shows the loading overlay again, so each new in-page navigation
            // brings it back until that load completes.
            if (newProgress == 100) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void clickServicePhone() {
        CustomDialog.confirm(this, "确定拨打" + PhoneNumber + "电话?", "确定", "取消", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                if (PhoneNumber != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + PhoneNumber);
                    intent.setData(data);
                    // ACTION_CALL needs the CALL_PHONE runtime permission. The permission is only
                    // checked here, not requested.
                    if (ActivityCompat.checkSelfPermission(FundDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the call permission, fall back to the dialer with the number filled in
                        SDToast.showToast("请授予小镇青年拨打电话的权限");
                        Intent callintent = new Intent(Intent.ACTION_DIAL);
                        Uri calldata = Uri.parse("tel:" + PhoneNumber);
                        callintent.setData(calldata);
                        startActivity(callintent);
                        return;
                    }
                    startActivity(intent);
                } else {
                    SDToast.showToast("未找到客服电话");
                }
            }
        }, null);
    }
}
