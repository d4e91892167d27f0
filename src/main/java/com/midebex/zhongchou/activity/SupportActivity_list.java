/*
 * Shows the support options for one deal, fetched from the server using the deal id passed in the
 * intent extra "ids". Getdata posts the request with token, platform and version headers and
 * parses the JSON reply into SupportListBean with Gson. It hands a non-empty data list to
 * initdata, which binds a new adapter to a vertical RecyclerView. Tapping the error layout,
 * pulling to refresh and onResume all reload through Getdata with the same id, and each request
 * ends by stopping the refresh spinner.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.SupportRecycleItemAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.SupportListBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SupportActivity_list extends BaseActivity{

    @ViewInject(R.id.lv_support)
    public RecyclerView lv_project;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;
    private SupportRecycleItemAdapter adapter;
    /**
     * Set to true once the first request is sent in onCreate, so that later onResume calls refresh
     * the list.
     */
    private Boolean isload=false;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
   SupportListBean supportListBean;
    public String ids;
    List<SupportListBean.DataBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_support_list);
        x.view().inject(this);
        tv_title.setText("选择支持");
        // The deal id is read once here and reused by every reload, including retries and
        // pull-to-refresh.
        ids=getIntent().getStringExtra("ids");
        Getdata(ids);
        isload=true;
        // Tapping the error layout retries the same request.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata(ids);
            }
        });
        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Getdata(ids);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched each time the screen becomes visible after the first load, so it
        // reflects changes made on screens opened from here.
        if (isload){
            Getdata(ids);
        }
    }

    @Event({
            R.id.iv_back
    })
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void Getdata(String id){
        // 2: loading
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The deal id is appended directly to the path, so a missing extra would become the text
        // "null" in the URL.
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/payview/deal_id/"+id);
        // Requires a logged-in user, because the token header is read from it.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 4: hide the layout
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                supportListBean = gson.fromJson(result, SupportListBean.class);

                // A missing or empty data list leaves whatever list was shown before and keeps the
                // layout hidden.
                if (supportListBean.getData()!=null&&supportListBean.getData().size()>0){
                    initdata(supportListBean.getData());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
              LogUtils.showErrorTip(ex);
                // 1: network error
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the spinner stops either way.
                mRefreshAndLoadMoreView.setRefreshing(false);
            }

        });
    }

    private void initdata(List<SupportListBean.DataBean> list) {
        datas=list;
        // Each load builds a fresh adapter rather than updating the old one. The activity is
        // passed both as context and as the activity, along with the deal id.
        adapter = new SupportRecycleItemAdapter( this, SupportActivity_list.this,datas, ids);
        lv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv_project.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mRefreshAndLoadMoreView.setRefreshing(false);
    }


}
