/*
 * Paged list of crowdfunding projects filtered by a status from the "project_status" intent extra,
 * with the title chosen from that status. Getdata posts status, a fixed cate_id of 0, page and
 * page_size with the login headers. handleData either replaces or extends both the adapter and
 * mDatas, which must stay in step because item clicks index mDatas by adapter position.
 * Pull-to-refresh resets page to 1 and replaces the items, load-more advances page and appends,
 * and the EmptyLayout reloads when tapped.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.ProjectIngRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 正在众筹、成功项目
 */
public class Project_IngListActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.recyclerView) RecyclerView recyclerView;
    @ViewInject(R.id.id_refresh)RecyclerRefreshLayout mRefreshLayout;
    @ViewInject(R.id.error_layout) EmptyLayout mErrorLayout;
    private ProjectIngRecycleViewAdapter mAdapter;
    /**
     * 1-based page number, shared by refresh, load-more and the error layout's retry.
     */
    private int page = 1;
    private int page_size = 15;
    /**
     * Status filter sent to the server. A value of 1 is titled as in-progress projects, and any
     * other value, including the default 0, as successful projects.
     */
    private int status = 0;
    /**
     * Mirror of the adapter's items. It maps a clicked position to a project id and decides
     * whether a failed refresh shows the failure message.
     */
    private List<ProjectBean.DealListBean> mDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_recycleview);
        x.view().inject(this);
        status = getIntent().getIntExtra("project_status",0);
        if (status == 1){
            tv_title.setText("正在众筹");
        }else{
            tv_title.setText("成功项目");
        }
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The request is asynchronous, so its result is handled after initRecycleView below has
        // created mAdapter.
        Getdata(page,true);
        initRecycleView();
    }
    @Event(value =  {R.id.iv_back})
    private void getEvent(View view){
       switch (view.getId()){
           case R.id.iv_back:finish();
               break;
       }
    }
    private void initRecycleView() {
        mAdapter = new ProjectIngRecycleViewAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // A refresh always restarts at page 1 and replaces the current items.
                page = 1;
                Getdata(page, true);
            }
            @Override
            public void onLoadMore() {
                 // The page is advanced before the request, and onError steps it back if the load
                 // fails. For example, a failed request for page 3 leaves page at 2.
                 page = page+1;
                 Getdata(page, false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                IntentActivity.openProjectDetail(Project_IngListActivity.this, mDatas.get(position).getId());
            }
        });
        // Posted to the layout's queue, so the indicator is switched on and onRefresh is called
        // once the current setup has finished.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current page in replace mode; after a failed first load this
                // is page 1.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page, true);
            }
        });
    }
    /**
     * The page parameter shadows the field. The callbacks capture this copy, so later changes to
     * the field do not affect how this response is handled.
     */
    private void Getdata(int page,Boolean clearData) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("status",status+"");
        params.addBodyParameter("cate_id", "0");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("page_size", page_size + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                try {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    ProjectBean  mData = gson.fromJson(result, ProjectBean.class);
                    if(mData.getDeal_list() != null && mData.getDeal_list().size() >0){
                        handleData(mData.getDeal_list(), clearData);
                    }else{
                        // An empty page after the first is ignored, leaving the loaded items in
                        // place. Only an empty first page shows the no-data message.
                        if(page == 1){
                            mErrorLayout.setNoDataContent("暂无通告数据，点我刷新哦");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    }
                    // Called directly so mRefreshLayout.onComplete runs after a successful
                    // response.
                    onFinished();
                } catch (Exception e) {
                    // Parse or handling failures go to onError with a null throwable and the same
                    // page and clearData.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // A failed append rolls the field back to one below the requested page. A failed
                // refresh shows the failure message only when nothing has been loaded yet.
                if (!clearData) {
                    Project_IngListActivity.this.page = page - 1;
                } else if (mDatas.isEmpty()) {
                    mErrorLayout.setNoDataContent("加载失败，点我刷新哦");
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.onComplete();
            }
        });
    }

    /**
     * In replace mode both lists are cleared before adding, so adapter positions and mDatas
     * indexes stay aligned.
     */
    private void handleData(List<ProjectBean.DealListBean> comments, boolean clearData) {
        if (clearData) {
            mAdapter.clear();
            mDatas.clear();
        }
        mAdapter.setState(8, false);

        mAdapter.addAll(comments);
        mDatas.addAll(comments);
        // A page shorter than page_size, for example 9 items against 15, sets the adapter state to
        // 1 with true. A full page of 15 leaves state 8 in place.
        if (comments.size() < page_size) {
            mAdapter.setState(1, true);
        }
    }
    }
