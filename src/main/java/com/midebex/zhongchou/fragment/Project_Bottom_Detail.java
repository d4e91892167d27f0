/*
 * Shows a project's detail page in a WebView. onViewCreated takes the project id from
 * ProJectDetailNewActivity.project_id and calls Getdata, which posts with the token, platform and
 * version headers, parses the reply into Bottom_Detail_Bean and passes its details URL to
 * initwebview. The EmptyLayout shows loading while the request runs, hides when a reply arrives
 * and shows the error state on failure. Tapping it repeats the request.
 */
package com.midebex.zhongchou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseProFragment;
import com.midebex.zhongchou.bean.Bottom_Detail_Bean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目详情fragment
 */
@ContentView(R.layout.fragment_bottom_detail)

public class Project_Bottom_Detail extends BaseProFragment {


    private String ids;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Details URL from the last reply; it is loaded into the WebView.
     */
    String detailurl;
    Bottom_Detail_Bean bottom_detail_bean;
    @ViewInject(R.id.id_recyclerview)
    public RecyclerView mRecyclerView;
    @ViewInject ( R.id.wb_bootom_detail )
    WebView wb_bootom_detail;
    @ViewInject ( R.id.tv_type)
    TextView tv_type;
    @ViewInject ( R.id.tv_zhishi)
    TextView tv_zhishi;
    @ViewInject ( R.id.tv_playtime)
    TextView tv_playtime;
    @ViewInject ( R.id.tv_bufftime)
    TextView tv_bufftime;
    @ViewInject(R.id.tv_filmtime)
    TextView tv_filmtime;
    @ViewInject(R.id.tv_daoyan)
    TextView tv_daoyan;
    @ViewInject(R.id.tv_zhuyan)
    TextView tv_zhuyan;
    @ViewInject(R.id.tv_chupinren)
    TextView tv_chupinren;
    @ViewInject(R.id.tv_zhipianren)
    TextView tv_zhipianren;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before Getdata, because the request URL ends with this id.
        ids = ProJectDetailNewActivity.project_id;
        Getdata();
        // Retry runs the whole request again and reloads the WebView from the URL in the new
        // reply.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });
    }

    /**
     * Posts with no body parameters; the project id travels as the last path segment of the URL.
     */
    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params;
        params = new RequestParams("https://api.filmfund.example/deal/detailbrief/deal_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                // The overlay is hidden before parsing, so a bad reply clears it briefly before
                // onError shows the error state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    bottom_detail_bean = gson.fromJson(result, Bottom_Detail_Bean.class);

                    // If the reply parses to null, this getter call throws and the catch below
                    // shows the error overlay.
                    detailurl = bottom_detail_bean.getDetails_url();
                    initwebview ( detailurl );
                    onFinished();
                } catch (Exception e) {
                    com.midebex.zhongchou.utils.LogUtils.showErrorTip(e.getCause());
                    // Parse and WebView setup errors end in the same network-error state as a
                    // failed request.
                    onError(null, false);
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                com.midebex.zhongchou.utils.LogUtils.showErrorTip(ex);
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

    private void initdata(Bottom_Detail_Bean.DealDetailsInfoBean bean) {
        tv_type.setText("类型："+bean.getDeal_type());
        tv_zhishi.setText("制式："+bean.getDeal_standard());
        tv_playtime.setText("上映时间："+bean.getDeal_show_date());
        tv_bufftime.setText("收益时间："+bean.getDeal_data_return());
        tv_filmtime.setText("时长："+bean.getDeal_duration());
        tv_daoyan.setText("导演："+bean.getDeal_director());
        tv_zhuyan.setText("主演："+bean.getDeal_performer());
        tv_chupinren.setText("出品人"+bean.getDeal_publisher());
        tv_zhipianren.setText("制片人："+bean.getDeal_producer());

    }

    @Override
    public void goTop() {

    }

    /**
     * Sets up the WebView to fit wide pages to its width, with JavaScript on and scroll bars
     * hidden, then loads the URL. The layout algorithm is first set to SINGLE_COLUMN and then
     * replaced after loadUrl by the version check below, so that last call decides the layout.
     */
    private void initwebview(String detailurll) {
        wb_bootom_detail.getSettings().setUseWideViewPort(true);
        //适应内容大小
        wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁止webview水平垂直滚动条
        wb_bootom_detail.setVerticalScrollBarEnabled(false);
        wb_bootom_detail.setVerticalScrollbarOverlay(false);
        wb_bootom_detail.setHorizontalScrollBarEnabled(false);
        wb_bootom_detail.setHorizontalScrollbarOverlay(false);
        wb_bootom_detail.getSettings().setJavaScriptEnabled(true);
        wb_bootom_detail.getSettings().setUseWideViewPort(true);
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the WebView.
        wb_bootom_detail.getSettings().setLoadWithOverviewMode(true);
        // This encoding applies only when the page does not declare its own.
        wb_bootom_detail.getSettings().setDefaultTextEncodingName("utf-8");
        wb_bootom_detail.loadUrl(detailurll);
        // TEXT_AUTOSIZING is available from API 19; older devices get NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }
}
