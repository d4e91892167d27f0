/*
 * Shows the user's purchases as a pull-to-refresh list that is loaded ten rows at a time.
 * initDatas sets up the adapter and a refresh listener, then posts a refresh call to begin
 * loading. onRefreshing reloads page 1 and clears the adapter, while onLoadMore advances the
 * shared page counter and appends. Getdata's callback passes non-empty pages to handleData, marks
 * the end of data on an empty later page, and shows the no-data layout when the first page is
 * empty. Tapping a row opens ScenarioOrderDetailActivity with that row's order id.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ScenarioOrderDetailActivity;
import com.midebex.zhongchou.adapter.recycle.FavoriteJbRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.FavoriteJuBenBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserBuyJuBenActivity extends BaseActivity {

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewInject(R.id.error_layout_dream_red)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    //下拉刷新
    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;


    FavoriteJuBenBean.FavoriteListBean listBean;

    FavoriteJbRecycleViewAdapter mAdapter;

    /**
     * Holds only the items of the latest non-empty response; the adapter keeps the rows
     * accumulated across pages.
     */
    List<FavoriteJuBenBean.FavoriteListBean> mDatas;
    /**
     * The page counter that load-more requests use; onRefreshing resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_buyed_juben);
        x.view().inject(UserBuyJuBenActivity.this);
        tv_title.setText("已购影视版权");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

                // A retry from the error layout reloads page 1 and clears the adapter, but leaves
                // the page counter as it is.
                Getdata(1,true);
            }
        });
    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void initDatas() {
        mAdapter = new FavoriteJbRecycleViewAdapter(this);
        // Replaces the horizontal LinearLayoutManager set in onCreate, so rows are laid out in a
        // single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(1,true);
            }

            @Override
            public void onLoadMore() {
                // The counter rises before the request and is lowered again if the request fails, so
                // a failed load-more asks for the same page on the next try.
                page++;
                Getdata(page,false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                listBean = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("order_id",listBean.getOrder_id());
                intent.setClass(UserBuyJuBenActivity.this, ScenarioOrderDetailActivity.class);
                startActivity(intent);
            }
        });
        // Posting waits until the refresh layout is attached before showing the spinner. onCreate
        // makes no direct Getdata call, so the first list depends on this refresh.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });

    }
    /**
     * The page parameter shadows the field of the same name; the error callback compares the two
     * through UserBuyJuBenActivity.this.page.
     */
    private void Getdata(final int page,final Boolean clearData)
    {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/paystory");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        // Paging goes in the body with ten rows per request, the same 10 that handleData compares
        // against.
        params.addBodyParameter("page_size", "10");
        params.addBodyParameter("page", page+"");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);

                Gson gson = new Gson();
                FavoriteJuBenBean bean = gson.fromJson(result, FavoriteJuBenBean.class);
                if (bean.getFavorite_list() != null&&bean.getFavorite_list().size()>0) {
                    mDatas = bean.getFavorite_list();
                    handleData(mDatas, clearData);

                } else if (page != 1) {
                    // An empty response on a later page only sets adapter state 1, the same state
                    // handleData sets for a short list, and the rows already shown stay in place.
                    mAdapter.setState(1, true);

                } else {
                    mErrorLayout.setNoDataContent("空空如也~");
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }

                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error layout is not shown, so a failed first load leaves a blank list; a
                // failed load-more lowers the page counter again.
                LogUtils.showErrorTip(ex);
                // The equality check lowers the counter only if no refresh or newer load-more has
                // changed it since this request. For example, a failed page 3 while page is still
                // 3 sets it back to 2.
                if (!clearData && UserBuyJuBenActivity.this.page == page) {
                    UserBuyJuBenActivity.this.page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the refresh or load-more indicator once the request completes.
                mRefreshLayout.onComplete();
            }
        });
    }
    private void handleData(List<FavoriteJuBenBean.FavoriteListBean> comments, boolean clearData) {
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // The check uses the adapter's total rows, not this page's size. A first page of 6 sets
        // state 1 at once, while pages of 10, 10 and then 3 give 23 rows and leave state 1 to the
        // next empty page.
        if (mAdapter.getItems().size() < 10) {
            mAdapter.setState(1, true);
        }
    }

}
