/*
 * Shows a list of road-show articles fetched from a server and opens each article's detail page
 * when it is tapped. onCreate injects the views, then initdata starts the first request and wires
 * up pull-to-refresh and item taps. Every request goes through Getdata, whose success callback
 * parses the JSON and hands the article list to initList, which rebuilds the adapter. The shared
 * datas field must be filled by initList before a tap can be resolved. mErrorLayout switches
 * between loading, error and hidden states around each request.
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
import com.midebex.zhongchou.adapter.RoadShowRecycleItemAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.NewsBean;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RoadShowActivity extends BaseActivity {
    private RoadShowRecycleItemAdapter adapter;
    ProjectBean projectBean;
    NewsBean newsBean;
    @ViewInject(R.id.lv_project)
    public RecyclerView lv_project;
    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;
    List<NewsBean.ArticleListBean> datas;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private int page = 1, limit = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_service);
        // This must run before any @ViewInject field is used, because it fills tv_title,
        // mErrorLayout and the rest and binds getEvent to the back icon.
        x.view().inject(this);
        tv_title.setText("路演");
        initdata();
        // 给错误界面的重新加载按钮设置点击事件
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 = 加载中
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // This retries the same request; Getdata sets the loading state again itself.
                Getdata();
            }
        });
    }

    private void initdata() {
        // 第一次网络请求
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata();

        // 设置刷新时的操作
        mRefreshAndLoadMoreView
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A refresh reloads the whole list rather than appending to it, and
                        // initList is what turns the refresh spinner off.
                        Getdata();
                    }
                });

        lv_project.addOnItemTouchListener(new RecyclerItemClickListener(this, lv_project,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(final View view, final int position) {
                        // position indexes datas, the same list handed to the adapter in initList,
                        // so a tap can only be resolved after a request has succeeded.
                        IntentActivity.openLocalH5(RoadShowActivity.this,datas.get(position).getDetails_url());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }

    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/article/index/cate_id/29");
        // The logged-in user's token is sent as a header on every request.
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken() );
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // This always asks for page 1 with a page size of 2500, so one call fetches the whole list
        // at once.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("page_size", "2500");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                      newsBean = gson.fromJson(result, NewsBean.class);
                    // When the response has no article list, the previous list and adapter stay as
                    // they are, and the error layout is still hidden below.
                    if (newsBean.getArticle_list() != null){
                        initList(newsBean.getArticle_list());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure goes to the same error state as a network failure, and the
                    // return keeps the error layout from being hidden afterwards.
                    onError(null, false);
                    return;
                }
                // 隐藏错误页面 (4)
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // 1 = 网络错误
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 请求取消时调用
            }

            @Override
            public void onFinished() {
                // 请求结束时调用
            }
        });


    }

    private void initList(List<NewsBean.ArticleListBean> list) {
        datas = list;
        // A new adapter is built on every successful load, so the shown list is replaced as a
        // whole rather than updated in place.
        adapter = new RoadShowRecycleItemAdapter(this,datas);
        //给RecyclerView设置适配器
        lv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv_project.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mRefreshAndLoadMoreView.setRefreshing(false);
    }

    /**
     * xUtils binds this handler to the back icon's click during the inject call in onCreate.
     */
    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
