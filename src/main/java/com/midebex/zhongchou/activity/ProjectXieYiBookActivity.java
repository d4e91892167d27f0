/*
 * Shows a project's agreement document as an image. On start it reads the deal id from the
 * "xieyi_ids" intent extra and posts to the books endpoint with that id in the path. The response
 * is parsed into XieYiBean, and the first entry of its image list, when present and non-empty, is
 * loaded fit-center into the single ImageView. The EmptyLayout reports loading and error states.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.XieYiBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目协议书
 */
public class ProjectXieYiBookActivity extends BaseActivity {
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.image)
    ImageView image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xieyibook);
        x.view().inject(this);
        // If the extra is missing this is null, and string concatenation then puts the text "null"
        // into the URL path.
        String dealid = getIntent().getStringExtra("xieyi_ids");
        Getdata(dealid);

    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void Getdata(String deal_id) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/books/deal_id/" + deal_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Any exception while parsing or reading the image list is routed to onError with
                // a null throwable, which switches to the network-error state. An empty list, for
                // example, makes get(0) throw.
                try {
                    Gson gson = new Gson();
                    XieYiBean data = gson.fromJson(result, XieYiBean.class);
                    LogUtils.d("jun--", result + "result");
                    if (data.getBooks_imgs().get(0) != null && data.getBooks_imgs().get(0).length() > 0) {
                        SDImageUtil.bindimageFitCenter(ProjectXieYiBookActivity.this, data.getBooks_imgs().get(0), image);
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            // Request failures and failures forwarded from onSuccess both end in the NETWORK_ERROR
            // state.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
