/*
 * Shows a paged, pull-to-refresh list of cooperation entries for one category and opens a detail
 * screen when an entry is tapped. The category arrives as the "flag" argument set by newInstance
 * and read back in onCreate. initDatas wires the adapter and the refresh listener, then posts an
 * automatic first refresh. Refreshing resets to page 1 and replaces the list, while load-more
 * requests the next page and appends to it. Getdata posts the request and parses the JSON with
 * Gson, then handleData fills the adapter. The page field is shared by both listeners and by the
 * error callback, which rolls it back.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.CollaborateDetailActivity;
import com.midebex.zhongchou.adapter.recycle.CollaborateRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.CollaborateBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_fund1)
public class CollaborateFragment extends BaseFragment {

    /**
     * The category goes into the arguments Bundle under "flag", so it survives fragment recreation
     * and is read back in onCreate.
     */
    public static CollaborateFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        CollaborateFragment testFm = new CollaborateFragment();
        testFm.setArguments(bundle);
        return testFm;
    }

    @ViewInject(R.id.error_layout_fund)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;

    /**
     * Sent as cate_id in every request; it stays 0 when no arguments were set.
     */
    private int flag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    private CollaborateRecycleViewAdapter mAdapter;
    /**
     * 1-based number of the last requested page; the refresh, load-more and error paths all write
     * it.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Holds the most recent non-empty page returned by the server, not the whole list.
     */
    private List<CollaborateBean.DataBean.CooperationListBean> mDatas;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
        // Tapping the error or empty layout starts over from page 1 and clears the old items.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                Getdata(flag,page,true);
            }
        });
    }

    public void initDatas() {
        mAdapter = new CollaborateRecycleViewAdapter(getActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setState(5, false);
        //下拉刷新
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        // Refreshing replaces the list from page 1; load-more asks for the following page and
        // appends it.
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(flag, page, true);
            }

            @Override
            public void onLoadMore() {
                // The page is bumped before the request and stepped back if the request fails.
                page = page + 1;
                Getdata(flag, page, false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Intent intent = new Intent();
                // The position indexes the adapter's current items, so the id matches the row as
                // it is shown now.
                String ids = mAdapter.getItems().get(position).getId();
                intent.putExtra("collaborate_id", ids);
                intent.setClass(getActivity(), CollaborateDetailActivity.class);
                startActivity(intent);
            }
        });
        // 自动加载-第一次
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // post defers this until the layout is attached; onRefresh then drives the
                // listener's onRefreshing, so the first load is page 1 with clearing.
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });

    }

    //获取网络数据
    private void Getdata(int cate_id, final int page, final Boolean clearData) {

        // The page parameter shadows the field, so the callbacks see the page this request asked
        // for, even if the field changes meanwhile.
        String url = "https://api.crowdfund.example/" + "cooperation/index";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page_size", "" + page_size);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("cate_id", "" + cate_id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                CollaborateBean bean = gson.fromJson(result, CollaborateBean.class);
                // A non-empty list goes to handleData. An empty or null list on page 1 shows the
                // empty layout; on a later page it only changes the adapter's state.
                if (bean.getData().getCooperation_list() != null && bean.getData().getCooperation_list().size() > 0) {
                    mDatas = bean.getData().getCooperation_list();
                    handleData(mDatas, clearData);
                } else {
                    if (page != 1) {
                        //没有加载更多了
                        mAdapter.setState(1, true);
                    } else {
                        //显示没有数据
                        if (page == 1) {
                            mErrorLayout.setNoDataContent("空空如也");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    }
                }
                // Ends the refresh layout's loading indicator through onFinished.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a failed load-more steps back. For example, if page 3 fails, the field
                // becomes 2, so the next load-more asks for 3 again.
                if (!clearData) {
                    CollaborateFragment.this.page = page - 1;
                }
                LogUtils.showErrorTip(ex);
                // The error layout is shown after both a failed refresh and a failed load-more.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

    private void handleData(List<CollaborateBean.DataBean.CooperationListBean> comments, boolean clearData) {

        // On refresh, clearing before adding means page 1 replaces the old rows instead of being
        // appended to them.
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // Compares the total item count, not this page's size. For example, 7 items after page 1
        // is below 10 and sets state 1, but 10 items followed by 3 more gives 13 and does not.
        if (mAdapter.getItems().size() < page_size)
            mAdapter.setState(1, true);

    }

}
