/*
 * Shows one web page in a WebView below a title bar, with a progress bar that hides once loading
 * completes. The intent's "cate" extra chooses the source of the page. The value "500" loads the
 * "url" extra directly. Any other value posts a request with the code in its path, parses the
 * reply into a Sus_Bouns_Bean and loads the URL it contains.
 */
package com.midebex.zhongchou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.frgbean.Sus_Bouns_Bean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewPersonDetailsActivity extends Activity {

    @ViewInject(R.id.id_webview)
    WebView webview;
    @ViewInject(R.id.projectdetailwebview_pb_progress)
    ProgressBar mPgbProgress;
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * The default is replaced at once by the intent extra. Callers must pass "cate", because
     * without it this field becomes null and the equals check below throws.
     */
    String cate="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        x.view().inject(this);
        Intent intent= getIntent();
        cate=intent.getStringExtra("cate");
        tv_title.setText(intent.getStringExtra("title"));
        String url=intent.getStringExtra("url");
        // The literal goes first in the comparison, as the receiver is cate.
        if (cate.equals("500"))
        {

            // Only this branch reads the "url" extra. For every other code, the page URL comes
            // from the server reply.
            initwebview(url);
        }
        else {

            Getdata(cate);}
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonDetailsActivity.this.finish();
            }
        });
    }

    private void Getdata(String cate) {
        // The code becomes the last path segment. For example, cate "3" produces a path ending in
        // "/cate/3".
        RequestParams params=new RequestParams("https://api.crowdfund.example/novice/index/cate/"+cate);
        // 添加请求头
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    Sus_Bouns_Bean bottom_detail_bean = gson.fromJson(result,Sus_Bouns_Bean.class);
                    String detailurl=bottom_detail_bean.getUrl();
                    // The page loads only after a successful parse. If the request fails, the
                    // WebView stays blank.
                    initwebview(detailurl);
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * JavaScript and DOM storage are enabled for the page. A wide viewport combined with overview
     * mode scales a page wider than the screen down to fit its width.
     */
    private void initwebview(String detailurll) {
        WebSettings webSettings = webview.getSettings();
        //启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否使用预览模式加载页面。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        //设置开启DOM存储功能，默认为false
        webSettings.setDomStorageEnabled(true);

        //设置是否允许脚本在未经用户提示的情况下自己打开窗口。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用预览模式加载页面。
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否自动加载网络图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否使用宽视口。
        webSettings.setUseWideViewPort(true);

        // Both clients are set before loadUrl, so the first load already gets in-app link handling
        // and progress updates.
        webview.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
        webview.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());
        webview.loadUrl(detailurll);

    }
    /**
     * Keeps link navigation inside this WebView instead of handing it to another app.
     */
    class  ProjectDetailWebviewActivity_WebViewClient extends WebViewClient {


        /**
         * Returning true tells the WebView the URL has been handled. The explicit loadUrl call
         * then performs the navigation, so the WebView does not load the URL a second time.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //当有新连接时，使用当前的 WebView
            view.loadUrl(url);
            //表示已自行处理该 url
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }



    }

    class ProjectDetailWebviewActivity_WebChromeClient extends WebChromeClient{
        /**
         * At 100 the bar is hidden, and any lower value shows it and sets the level. For example,
         * 40 shows the bar at 40, 100 hides it, and the next navigation starting at 10 shows it
         * again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //监听进度变化
            if(newProgress == 100){
                //加载结束
                mPgbProgress.setVisibility(View.GONE);
            }else{
                //显示进度
                if(mPgbProgress.getVisibility() == View.GONE){
                    mPgbProgress.setVisibility(View.VISIBLE);
                }

                mPgbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
