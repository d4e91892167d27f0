/*
 * Daily task screen with buttons for signing in, commenting and sharing. onCreate requests the
 * referral task's share data, and the parsed title, content, image and link are kept in fields.
 * The share button uses them once title and content are set; otherwise it shows a toast.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.ShareBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.UmengShare;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DailyQuestActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_qiandao)
    ImageView iv_signin;
    @ViewInject(R.id.iv_comment)
    ImageView iv_comment;
    @ViewInject(R.id.iv_share)
    ImageView iv_share;
    @ViewInject(R.id.iv_back)
    ImageView textView;
    /**
     * Parsed from the latest response; its four share values are copied into the fields below.
     */
    ShareBean shareBean;
    String title, content, imgurl, url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dailyquest);
        x.view().inject(this);
        tv_title.setText("每日任务");
        Getdata();

    }

    private void Getdata() {

        // Posts with only the token, platform and version headers and no body parameters.
        RequestParams params = new RequestParams("https://api.crowdfund.example/task/referral");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    // A parse failure leaves the fields as they were, null before any success, so
                    // sharing keeps showing the toast.
                    shareBean = gson.fromJson(result, ShareBean.class);
                    title = shareBean.getShare_title();
                    content = shareBean.getShare_content();
                    imgurl = shareBean.getShare_img();
                    url = shareBean.getShare_url();
                } catch (Exception e) {
                    // Logs the cause and hands over to onError, which logs again with null.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(value = {R.id.iv_back, R.id.iv_qiandao, R.id.iv_comment, R.id.iv_share})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            //签到
            case R.id.iv_qiandao:
                // Sign-in and comment open their own screens; nothing from this screen's response
                // is passed to them.
                startActivity(new Intent(DailyQuestActivity.this, SignActivity.class));
                break;

            //评论
            case R.id.iv_comment:
                startActivity(new Intent(DailyQuestActivity.this, GoCommentActivity.class));
                break;


            //分享
            case R.id.iv_share:
                // Only title and content are checked; the image and link are passed to StartShare
                // as they are, null included.
                if (title != null && content != null) {
                    UmengShare umengShare = new UmengShare();
                    umengShare.StartShare(DailyQuestActivity.this, title, content, imgurl, url);
                } else {
                    SDToast.showToast("分享信息为空，请稍后再试！");
                }

                break;
        }
    }

}
