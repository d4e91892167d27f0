/*
 * Lists comment-task deals in a pull-to-refresh, load-more list, fetching them page by page from
 * the task comment endpoint with the user's token. Refresh resets the page to 1, load-more
 * increments it, and tapping the error layout retries the current page. Each response is parsed
 * and passed to initList, which appends it to both datas and the adapter. Tapping a row opens the
 * project detail screen with that row's id, taken from datas.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.GoCommentAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.GoComBean;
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

public class GoCommentActivity extends BaseActivity {
    @ViewInject(R.id.lv_comment)
    public LoadMoreListView lv_comment;
    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Shared by the refresh, load-more and retry listeners and by initList. Getdata receives its
     * value as an argument, so the callback sees the page it asked for.
     */
    private int page = 1;
    /**
     * Page size sent as page_size; a page that comes back this full is taken to mean more pages
     * exist.
     */
    private int limit = 15;
    private GoCommentAdapter adapter;
    List<GoComBean.DealListBean> datas;
    GoComBean goComBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gocomment);
        x.view().inject(this);
        initdata();
        adapter = new GoCommentAdapter(this, R.layout.item_gocomment);
        lv_comment.setAdapter(adapter);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry asks again for the current page rather than starting over from page 1.
                Getdata(page);
            }
        });
    }

    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page);
        mRefreshAndLoadMoreView.setLoadMoreListView(lv_comment);
        lv_comment.setRefreshAndLoadMoreView(mRefreshAndLoadMoreView);
        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                Getdata(page);
            }
        });
        lv_comment.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                Getdata(page);
            }
        });
        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // datas holds every loaded item, and the position is
                // looked up there.
                String ids = datas.get(position).getId();
                intent.putExtra("ids", ids);
                intent.setClass(GoCommentActivity.this, ProJectDetailNewActivity.class);
                startActivity(intent);
            }
        });
    }

    private void Getdata(final int page) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/task/comment");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("page_size", String.valueOf(limit));
        params.addQueryStringParameter("page", String.valueOf(page));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    goComBean = gson.fromJson(result, GoComBean.class);
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Clearing only on page 1 lets a refresh replace the list while later pages
                    // append to it.
                    if (page == 1) {
                        adapter.clearAll();
                    }
                    if (goComBean.getDeal_list() != null) {
                        // With limit 15, a page of 15 items keeps load-more enabled, and a page of
                        // 14 disables it.
                        if (goComBean.getDeal_list().size() >= limit) {
                            lv_comment.setHaveMoreData(true);
                        } else {
                            lv_comment.setHaveMoreData(false);
                        }
                        initList(goComBean.getDeal_list());
                    }
                    onFinished();
                } catch (Exception e) {
                    // A parse failure is sent through onError so it ends in the same network-error
                    // state as a failed request.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Both the refresh spinner and the load-more footer are stopped, because either
                // one may have started this request.
                mRefreshAndLoadMoreView.setRefreshing(false);
                lv_comment.onLoadComplete();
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
     * Adds the new page to datas and to the adapter, which also appends each page. An empty list
     * with the page field at 1 shows the no-data state and leaves refreshing and load-more as they are.
     */
    private void initList(List<GoComBean.DealListBean> list) {
        if (datas == null) {
            // The first page is copied into a new list, so later addAll calls grow datas
            // independently of the list passed in.
            datas = new ArrayList<>(list);
        } else {
            datas.addAll(list);
        }
        // page here is the activity field, which the listeners may have changed since the request
        // was sent.
        if (list.size() <= 0 && page == 1) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            if (list.size() <= 0 && page != 1) {
                lv_comment.setHaveMoreData(false);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            mRefreshAndLoadMoreView.setRefreshing(false);
            lv_comment.onLoadComplete();
        }
    }
    /**
     * Only the back button is bound, and it closes the screen.
     */
    @Event(R.id.iv_back)
    private void getEvent(View view)
    {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
