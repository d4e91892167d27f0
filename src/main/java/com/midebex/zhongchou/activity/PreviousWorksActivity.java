/*
 * Shows a user's past works in a pull-to-refresh list, loading 15 per page from the product list
 * endpoint with the "user_id" extra. A refresh resets page to 1 and replaces the list. Load-more
 * advances page and appends. An empty first page shows a no-data message, and an empty later page
 * sets the adapter's "no more data" state. Tapping a work opens the detail screen with its id,
 * while the add icon opens it with "0" for add mode.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.WorkRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.WorkBean;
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

/**
 * 往期作品列表
 */
public class PreviousWorksActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_add)
    ImageView iv_add;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;//下拉刷新
    @ViewInject(R.id.error_layout_dream_red)
    EmptyLayout mErrorLayout;//错误信息显示,加载动画显示
    WorkRecycleViewAdapter mAdapter;
    /**
     * The last requested page. onRefreshing and onLoadMore set it, and a failed load-more rolls it
     * back.
     */
    private int page = 1;
    /**
     * Sent to the server and also used in handleData to decide whether the list has reached its
     * end.
     */
    private int page_size = 15;

    String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_previousworklist);
        x.view().inject(this);
        iv_add.setVisibility(View.VISIBLE);
        tv_title.setText("往期作品");
        // Sent as the "user_id" body parameter on every page request.
        user_id=getIntent().getStringExtra("user_id");
        initRecycleView();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();
        //添加点击事件
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(1,true);
            }
        });
    }

    @Event(value = {R.id.iv_back, R.id.iv_add})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // "0" is not above 0, so the detail screen opens in add mode.
                IntentActivity.openWorkDetail(PreviousWorksActivity.this,"0");
                break;
        }
    }

    public void initDatas() {
        mAdapter = new WorkRecycleViewAdapter(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(1, true);
            }

            @Override
            public void onLoadMore() {
                // The page counter advances before the request and is rolled back in onError if
                // the request fails.
                page++;
                Getdata(page, false);
            }
        });
        //点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Passes the item's id as the detail screen's type_id, which opens it in edit
                // mode.
                IntentActivity.openWorkDetail(PreviousWorksActivity.this,mAdapter.getItem(position).getId());
            }
        });
        // post defers the first refresh until the view is attached, so the indicator can show
        // while the first page loads.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
    }

    /**
     * The page parameter shadows the field. onError writes the field through
     * PreviousWorksActivity.this.
     */
    private void Getdata(final int page, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/productlist");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform",  "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("page_size", "" + page_size);
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The error layout is hidden on every successful response. An empty first page
                // then switches it back to NODATA below.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                WorkBean bean = gson.fromJson(result, WorkBean.class);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    handleData(bean.getData(), clearData);
                } else {
                    if (page != 1) {// 如果不是第一页，则设置上拉加载状态为没有更多数据
                        mAdapter.setState(1, true);
                    } else {
                        mErrorLayout.setNoDataContent("您没有往期作品");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                }
                onFinished();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Only load-more calls, where clearData is false, roll back. If page 2 fails, the
                // field returns to 1 and the next load-more asks for page 2 again.
                if (!clearData) {
                    PreviousWorksActivity.this.page = page - 1;
                }
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // Ends the refresh or load-more indicator.
                mRefreshLayout.onComplete();
            }
        });
    }

    /**
     * Refresh clears the adapter first, then new items are appended. The end check uses the total
     * item count, not this page's size.
     */
    private void handleData(List<WorkBean.DataBean> data, Boolean clearData) {
        if (clearData) mAdapter.clear();
        mAdapter.setState(8, false);
        mAdapter.addAll(data);
        // A refresh returning 8 items gives 8 < 15, which sets the end state. If pages 1 and 2
        // return 15 and 7, the total is 22, so the end state comes only from the next empty
        // response.
        if (mAdapter.getItems().size() < page_size) {
            mAdapter.setState(1, true);
        }
    }
}
