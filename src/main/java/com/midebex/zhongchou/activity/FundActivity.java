/*
 * Shows the logged-in user's capital records as a paged vertical list, fetched ten at a time from
 * the capital index endpoint. Pull-to-refresh and the error layout's retry both reset to page 1
 * and replace the list, while load-more advances the shared page field and appends. All three go
 * through Getdata, whose callback hands each non-empty page to handleData. An empty reply marks
 * the end of the list on later pages, or shows the empty view on page 1. Tapping a row opens the
 * detail screen for that record's id.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.FundRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.FundBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
资金
 */
public class FundActivity extends BaseActivity {

    private List<FundBean.DataBean.CapitalListBean> mDatas;

    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewInject(R.id.error_layout_fund)
    EmptyLayout mErrorLayout;



    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * 1-based page number last requested; refresh resets it, load-more advances it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used by handleData as the threshold for
     * marking the list finished.
     */
    private int page_size = 10;
    private FundRecycleViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund);
        x.view().inject(this);
        tv_title.setText("资金");
        // This horizontal manager is replaced by initDatas a few lines later with a one-column
        // vertical staggered grid, which is what the list uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                Getdata(page, true);
            }
        });
    }


    public void initDatas() {
        mAdapter = new FundRecycleViewAdapter(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(page, true);
            }

            @Override
            public void onLoadMore() {
                // The page counter moves forward before the request is sent; a failed load steps
                // it back in onError.
                page++;
                Getdata(page, false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // the adapter holds every loaded page, mDatas only the last one
                String ids = ((FundBean.DataBean.CapitalListBean) mAdapter.getItems().get(position)).getId();
                IntentActivity.openZijinDetail(FundActivity.this, ids);
            }
        });

        // Deferred with post so the refresh layout is attached before its spinner is shown and its
        // refresh is triggered; onCreate starts no other initial load.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
    }

    @Event(R.id.iv_back)
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The page argument shadows the field, so the callback works with the page this request was
     * made for even if the field changes before the reply. clearData is true for refresh, which
     * replaces the list, and false for load-more, which appends.
     */
    private void Getdata(final int page, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.app.example/capital/index");
        // Requires a logged-in user, since getToken is called directly on the current login.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page_size", page_size + "");
        params.addBodyParameter("page", page + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                FundBean bean = gson.fromJson(result, FundBean.class);

                // A non-empty page goes to the adapter; a missing or empty list is treated as no
                // data rather than as an error.
                if (bean.getData().getCapital_list() != null && bean.getData().getCapital_list().size() > 0) {
                    mDatas = bean.getData().getCapital_list();
                    handleData(mDatas, clearData);
                } else {
                    if (page != 1) {//已经到底了
                        mAdapter.setState(1, true);
                    } else if (page == 1) {//并不是没有更多数据
                        mErrorLayout.setNoDataContent("空空如也");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }

                }
                // Ends the refresh layout's loading state through the callback's own onFinished
                // once the list has been updated.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Only a load-more request rolls back: if page 3 fails, the field returns to 2, so
                // the next load-more asks for 3 again; a failed refresh leaves the field at 1.
                if (!clearData) {
                    FundActivity.this.page = page - 1;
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
     * Counts the adapter's total items, not just this page. A first page of 7 rows gives 7 < 10
     * and marks the list finished, but after 10 + 10 + 3 rows the total is 23, so the end is only
     * found when the next load-more returns an empty list.
     */
    private void handleData(List<FundBean.DataBean.CapitalListBean> comments, boolean clearData) {
        if (clearData) {
            // Refresh drops everything loaded so far before the new first page is added.
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);


        if (mAdapter.getItems().size() < page_size) {
            mAdapter.setState(1, true);
        }
    }



}
