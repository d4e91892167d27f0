/*
 * Shows a paged list of activities fetched from the server, with pull-to-refresh, load-more and
 * tap-to-open details. onCreate injects the views and calls initdata, which sends the first
 * request and wires the refresh, load-more and item-click listeners. Getdata posts a page number
 * and passes the parsed list to initList, which collects rows in datas and feeds the adapter. The
 * page field is shared by the listeners, the retry click and initList, so it must equal the page
 * that was just requested.
 */
package com.midebex.zhongchou.activity.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.HuoDongAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.actbean.HuodongBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.loadmore.LoadMoreListView;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HDActivity extends BaseActivity {


    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.lv_project)
    public LoadMoreListView lv_project;

    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private HuoDongAdapter adapter;

    HuodongBean huodongBean;
    /**
     * page is the last page requested, starting at 1; limit is the row count a reply must exceed
     * for load-more to stay enabled.
     */
    private int page = 1, limit = 25;

    /**
     * Holds every row fetched since the last first-page load; the item click reads from it.
     */
    List<HuodongBean.ActivityListBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_huodong);
        x.view().inject(this);
        tv_title.setText("活动");
        initdata();
        adapter = new HuoDongAdapter(this, R.layout.item_huodong);
        lv_project.setAdapter(adapter);
        // Tapping the error or empty layout sets the static BaseFragment.mState to 1, shows the
        // loading state and requests the current page again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseFragment.mState = 1;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page);
            }
        });

    }

    private void initdata() {
        // The loading state covers the list area until a reply or an error arrives.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page);
        // The refresh container and the list are given references to each other before any
        // listener is set.
        mRefreshAndLoadMoreView.setLoadMoreListView(lv_project);
        lv_project.setRefreshAndLoadMoreView(mRefreshAndLoadMoreView);
        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page field to 1, so the next load-more continues from page 2.
                page = 1;
                Getdata(page);
            }
        });
        lv_project.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves the shared page field forward before the request, e.g. from 1 to
                // 2, so initList sees a later page and appends.
                page = page + 1;
                Getdata(page);
            }
        });
        lv_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // datas holds every fetched page in order, so position indexes the rows the
                // adapter shows.
                String ids = String.valueOf(datas.get(position).getDetails_url());
                intent.putExtra("hdids", ids);
                intent.setClass(HDActivity.this, HDWebViewDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the page number with token, platform and version headers. The parameter hides the
     * field inside this method, but initList reads the field.
     */
    private void Getdata(final int page) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/activity");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any exception from parsing or from the handling below is logged and sent to
                // onError, so a malformed reply shows the network-error layout just as a failed
                // request does.
                try {
                    Gson gson = new Gson();
                    huodongBean = gson.fromJson(result, HuodongBean.class);
                    // A first-page reply clears the adapter before new rows arrive, which is how a
                    // refresh replaces the old content.
                    if (page == 1) {
                        adapter.clearAll();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (huodongBean.getActivity_list() != null) {
                        // Load-more stays enabled only when the reply holds more than limit rows:
                        // 26 rows enables it, while 25 or fewer disables it.
                        if (huodongBean.getActivity_list().size() > limit) {
                            lv_project.setHaveMoreData(true);
                        } else {
                            lv_project.setHaveMoreData(false);
                        }
                        initList(huodongBean.getActivity_list());
                    }
                    LogUtils.d("jun", result);
                    onFinished();
                } catch (Exception e) {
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
     * datas is rebuilt on page 1 or when nothing is stored yet, and is appended to otherwise. The
     * adapter receives only the newly fetched list.
     */
    private void initList(List<HuodongBean.ActivityListBean> list) {
        if (page == 1 || datas == null) {
            datas = new ArrayList<>(list);
        } else {
            datas.addAll(list);
        }
        // An empty first page shows the no-data layout. An empty later page only turns off
        // load-more, e.g. page 3 returning 0 rows.
        if (list.size() <= 0 && page == 1) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            if (list.size() <= 0 && page != 1) {
                lv_project.setHaveMoreData(false);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            // The refresh spinner and the load-more footer are stopped only on this branch; the
            // no-data branch leaves them as they are.
            mRefreshAndLoadMoreView.setRefreshing(false);
            lv_project.onLoadComplete();

        }
    }

    /**
     * Bound through xUtils event injection; the back icon closes the screen.
     */
    @Event(value = {R.id.iv_back})
    private void getEvent(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
