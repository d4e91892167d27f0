/*
 * Loads one deal's introduction, using the deal id from SusProDetailActivity.deal_id, and fills
 * text rows, a WebView and a horizontal actor list from it. onViewCreated sets the horizontal
 * layout manager, starts Getdata and makes a tap on the EmptyLayout retry. On success Getdata
 * parses the JSON with Gson, loads the returned details URL into the WebView, and writes the
 * introduction fields through initdata. It then either hides the actor section or binds a
 * RvSusActAdapter to the actor list. Any exception in that sequence switches the layout to its
 * network-error state, and the steps after the failing one do not run.
 */
package com.midebex.zhongchou.fragment.susproject;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.suspro.SusProDetailActivity;
import com.midebex.zhongchou.adapter.RvSusActAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.Sus_Detail_Bean;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：详情
 */
@ContentView(R.layout.fragment_sus_detail)
public class Project_Sus_Detail_Fragment extends BaseFragment {
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_zhishi)
    TextView tv_zhishi;
    @ViewInject(R.id.ll_actor_info)
    LinearLayout ll_actor_info;
    @ViewInject(R.id.tv_playtime)
    TextView tv_playtime;
    @ViewInject(R.id.tv_bufftime)
    TextView tv_bufftime;
    @ViewInject(R.id.tv_filmtime)
    TextView tv_filmtime;
    @ViewInject(R.id.tv_sus_des)
    TextView tv_sus_des;
    @ViewInject(R.id.wb_bootom_detail)
    WebView wb_bootom_detail;
    @ViewInject(R.id.id_recyclerview)
    public RecyclerView mRecyclerView;
    private String ids;
    RvSusActAdapter adapter;
    Sus_Detail_Bean bottom_detail_bean;
    String detailurl;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The actor list scrolls horizontally, left to right. The layout manager is set here so it
        // is in place before the adapter is attached on success.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // The deal id is copied from the activity's static field before the request builds its URL
        // from it.
        ids = SusProDetailActivity.deal_id;
        Getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });

    }

    /**
     * 获取详情
     */
    private void Getdata() {
        // The loading state stays until the success or error callback replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String item_bottom_url_detail ="https://api.app-backend.example/dealprofit/introduce/deal_id/" + ids;
        RequestParams params = new RequestParams(item_bottom_url_detail);
        String token = BaseApplication.getInstance().getLoginUser().getToken();
        params.addHeader("token", token);
        params.addHeader("platform","android");
        params.addHeader("version","2017021601");
        // The deal id travels in the URL path. Only the headers go with the POST.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The layout is hidden before parsing. If parsing fails, the catch below shows the
                // error state again.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try {
                    Gson gson = new Gson();
                    bottom_detail_bean = gson.fromJson(result, Sus_Detail_Bean.class);
                    //初始化web
                    detailurl =bottom_detail_bean.getDetails_url();
                    // The WebView starts loading before the text fields are set. If initdata then
                    // throws, the page still loads behind the error layout.
                    initwebview(detailurl);
                    //初始化数据
                    initdata(bottom_detail_bean);
                    //演员信息
                    if (bottom_detail_bean.getDeal_actors_info() ==null||bottom_detail_bean.getDeal_actors_info().size()<=0){
                        ll_actor_info.setVisibility(View.GONE);
                    }else{
                        //设置适配器
                        adapter =new RvSusActAdapter(bottom_detail_bean.getDeal_actors_info());
                        mRecyclerView.setAdapter(adapter);
                    }
                    onFinished();
                } catch (Exception e) { //也可能在解析的时候出现异常
                    // Any exception, such as a missing introduction object, is routed to onError
                    // and shows the network-error state.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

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

    /**
     * 初始化数据
     *
     * @param cLisbean 详情数据
     */
    private void initdata(Sus_Detail_Bean cLisbean) {
        // Every row reads from getDeal_introduce() and prefixes a fixed label. If the introduction
        // is null, the first call throws and Getdata's catch shows the error state.
        tv_type.setText("\u9879\u76ee\u7c7b\u522b\uff1a"+cLisbean.getDeal_introduce().getDealtype());
        tv_zhishi.setText("\u4f17\u7b79\u91d1\u989d\uff1a"+cLisbean.getDeal_introduce().getDeal_sum_money());
        tv_playtime.setText("\u5f00\u62cd\u65f6\u95f4\uff1a"+cLisbean.getDeal_introduce().getDeal_filming_date());
        tv_bufftime.setText("\u4e0a\u7ebf\u65f6\u95f4\uff1a"+cLisbean.getDeal_introduce().getDeal_show_date());
        tv_filmtime.setText("\u51fa\u54c1\u516c\u53f8\uff1a"+cLisbean.getDeal_introduce().getDeal_product_company());
        tv_sus_des.setText("\u5267\u60c5\u4ecb\u7ecd"+cLisbean.getDeal_introduce().getDeal_top_brief());

    }

    /**
     * 初始化wb
     *
     * @param detailurl1 详情页地址
     */
    private void initwebview(String detailurl1) {
        // A wide viewport combined with overview mode fits the page's declared width to the
        // screen.
        wb_bootom_detail.getSettings().setUseWideViewPort(true);
        wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏滚动条
        wb_bootom_detail.setVerticalScrollBarEnabled(false);
        wb_bootom_detail.setVerticalScrollbarOverlay(false);
        wb_bootom_detail.setHorizontalScrollBarEnabled(false);
        wb_bootom_detail.setHorizontalScrollbarOverlay(false);
        // JavaScript is enabled so script on the loaded details page can run.
        wb_bootom_detail.getSettings().setJavaScriptEnabled(true);
        wb_bootom_detail.getSettings().setUseWideViewPort(true);
        wb_bootom_detail.getSettings().setLoadWithOverviewMode(true);
        // UTF-8 is used as the default text encoding when the page does not declare one.
        wb_bootom_detail.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        wb_bootom_detail.loadUrl(detailurl1);
        // On API 19 and above TEXT_AUTOSIZING is used, otherwise NORMAL. Both branches replace the
        // SINGLE_COLUMN algorithm set earlier.
        if (Build.VERSION.SDK_INT >= 19) {
            // 4.4及以上使用文字自动缩放布局
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wb_bootom_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

    }
}
