/*
 * Shows an update's release notes in a WebView, then downloads the new APK and hands it to the
 * package installer. onCreate reads the package URL ("apkurl") and the notes page URL
 * ("apkinfourl") from the intent. It loads the page with zoom and JavaScript enabled and keeps
 * link clicks inside the same WebView. The update button calls downloadFile, whose onLoading swaps
 * the button for a progress bar and percentage text. On success, saveFileName takes the real saved
 * path and an install button appears. installApk then opens that file as an Android package.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.conf.Constants;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpdateActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.update_version)
    Button downapk;
    @ViewInject(R.id.installApk)
    Button installApk;
    @ViewInject(R.id.update_webview)
    WebView update_webview;
    @ViewInject(R.id.progressBar)
    ProgressBar progressBar;
    @ViewInject(R.id.update_process)
    TextView update_process;

    private String htmlurl;
    private String isforced;
    private String downloadUrl;
    /**
     * Starts as the configured default path. It is replaced by the actual saved path on success,
     * because auto-rename may write under a different name.
     */
    private String saveFileName = Constants.DEFAULT_SAVE_FILE_PATH;
    private Thread downLoadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);
        x.view().inject(this);
        Intent intent = getIntent();
        downloadUrl=intent.getStringExtra("apkurl");
        htmlurl=intent.getStringExtra("apkinfourl");
        update_webview.loadUrl(htmlurl);
        // A colour of 0 is fully transparent, so the layout background shows behind the page.
        update_webview.setBackgroundColor(0);
        WebSettings wSet = update_webview.getSettings();
        wSet.setSupportZoom(true); // 支持缩放
        wSet.setJavaScriptEnabled(true);
        update_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);// 使用当前WebView处理跳转

                return true;// true表示此事件在此处被处理

            }

        });
    }

    @Event({
        R.id.iv_back,R.id.update_version
    })
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.update_version:
                downloadFile(downloadUrl, saveFileName);
                break;
            default:
                break;
        }
    }

    /**
     * 下载普通文件
     */
    private void downloadFile(String url, String path) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(path);
        // With auto-rename on, an existing file at the target path makes the download save under
        // another name.
        requestParams.setAutoRename(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(UpdateActivity.this, "下载失败，请检查网络和SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                progressBar.setVisibility(View.VISIBLE);
                // The bar is scaled in bytes, with total as its maximum and current as its
                // position.
                progressBar.setMax((int)total);
                progressBar.setProgress((int)current);
                downapk.setVisibility(View.GONE);
                int mProgress=0;
                // total can be 0 when the size is not yet known, and the guard then shows 0%
                // instead of dividing by zero. For example, 2,500,000 of 10,000,000 bytes gives
                // 100*2,500,000/10,000,000 = 25. The product is computed in long and truncated.
                if(total!=0){
                    mProgress=(int)(100*current / total);
                }
                update_process.setVisibility(View.VISIBLE);
                update_process.setText("已下载"+mProgress+"%" +"  total"+total);
            }

            @Override
            public void onSuccess(File result) {

                // Stores the path the file was actually written to, which installApk reads later.
                saveFileName = result.getAbsolutePath();
                Toast.makeText(UpdateActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                installApk.setVisibility(View.VISIBLE);
                // The install listener is only attached after a successful download, so the button
                // cannot be used before the file exists.
                installApk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        installApk();
                    }
                });
            }
        });
    }

    /**
     * @Description: 根据URL获得文件名（从最后一个"/"开始）
     * @param downloadUrl
     * @return 文件名，URL为空时返回空字符串
     */
    private String getSaveFileName(String downloadUrl) {
        if (downloadUrl == null || downloadUrl.length() == 0) {
            return "";
        }
        // The result keeps the leading slash: for "a/b/app.apk" it returns "/app.apk".
        return downloadUrl.substring(downloadUrl.lastIndexOf("/"));
    }

    private void installApk() {
        File apkfile = new File(saveFileName);
        // If the file is gone, nothing happens and no message is shown.
        if (apkfile.exists()) {
            Intent intent = new Intent();
            // NEW_TASK is set so the installer starts in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }
}
