/*
 * Shows a paged, two-column list of people for one category, loaded by POST from the
 * infomation/index endpoint with the category taken from the "flag" argument. onCreate reads the
 * flag, and onCreateView builds the views and calls initDatas. initDatas sets up the adapter, the
 * refresh and load-more listener and item clicks, then posts a first refresh. Every load goes
 * through Getdata, which shares the page field with the listeners: refresh and retry ask for page
 * 1 and clear the list, while load-more advances page and appends. Replies reach the adapter
 * through handleData, and a tap opens RedPeopleDetailActivity with the item's user id.
 */
package com.midebex.zhongchou.fragment.dreamyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.RedPeopleDetailActivity;
import com.midebex.zhongchou.adapter.recycle.RedPeopleRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.RedPeopleBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Class 説明：梦想红人Fragment
 */
public class Dream_red_peopleFragment extends BaseFragment {

    /**
     * Category id sent as the last path segment of the request URL; it stays 0 when there are no
     * arguments or no "flag" key.
     */
    private int flag;

    /**
     * 列表数据源
     */
    List<RedPeopleBean.InfomationListBean> mDatas;

    /**
     * Item last tapped; the click listener sets it just before its user id goes into the Intent.
     */
    RedPeopleBean.InfomationListBean listBean;
    /**
     * 列表展示布局
     */
    RecyclerRefreshLayout mRefreshLayout; // 刷新控件

    RecyclerView recyclerView;
    EmptyLayout mErrorLayout;

    /**
     * 1-based page most recently requested; refresh and retry reset it to 1, and load-more
     * increments it before the request.
     */
    private int page = 1;

    RedPeopleRecycleViewAdapter mAdapter; // 列表适配器


    public Dream_red_peopleFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was built without newInstance, and then flag
        // keeps 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_red, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout=(RecyclerRefreshLayout)view.findViewById(R.id.id_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        // initDatas uses recyclerView and mRefreshLayout, so it must run after the findViewById
        // calls above.
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry resets paging, so the request asks for page 1 and clears old items, the
                // same as a pull-to-refresh.
                page = 1;
                Getdata(flag+"",1, true); //拿第一页数据
            }
        });
        return view;
    }
    /*初始化数据*/
    public void initDatas() {
        mAdapter = new RedPeopleRecycleViewAdapter(getActivity());
        // Replaces the horizontal LinearLayoutManager set in onCreateView, so the list is laid out
        // as two vertical staggered columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5,false);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(flag+"",1, true); //拿第一页数据
            }
            @Override
            public void onLoadMore() {
                // The page counter is advanced before the request and is rolled back in onError
                // on failure.
                page = page + 1;
                Getdata(flag+"",page, false); //加载更多
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // position indexes the adapter's accumulated items, not mDatas, which holds only
                // the last fetched page.
                listBean=mAdapter.getItem(position);
                Intent intent=new Intent();
                intent.putExtra("dream_red_id",listBean.getUser_id());
                intent.setClass(getActivity(), RedPeopleDetailActivity.class);
                startActivity(intent);
            }

        });
        // 布局完成后自动触发首次刷新
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
    }
    //数据
    private void Getdata(String cate_id, int page, final Boolean clearData) {
        // cate_id is flag as text; for example, flag 3 gives a URL ending in cate_id/3.
        RequestParams params = new RequestParams("https://api.crowdfund.example/infomation/index/cate_id/"+cate_id);
        // getLoginUser() is dereferenced directly, so a logged-in user must exist before any load,
        // or this throws a NullPointerException.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // The page size of 10 is the same number that handleData compares the list size with.
        params.addBodyParameter("page_size","10");//每页10条
        params.addBodyParameter("page",page+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson=new Gson();
                RedPeopleBean redPeopleBean= gson.fromJson(result, RedPeopleBean.class);
                if(redPeopleBean.getInfomation_list()!=null&&redPeopleBean.getInfomation_list().size()>0)
                {
                    // mDatas is replaced by each page rather than accumulated; the adapter keeps
                    // the full list.
                    mDatas=redPeopleBean.getInfomation_list();
                    handleData(mDatas, clearData);
                }
                else {//没有数据的时候
                    // page here is Getdata's parameter, not the field: an empty page 3 sets state
                    // 1 on the adapter, while an empty page 1 shows the no-data overlay instead.
                    if (page != 1) { //非第一页时标记为没有更多
                        mAdapter.setState(1, true);
                    } else {
                        mErrorLayout.setNoDataContent("暂无通告数据，点我刷新哦");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);

                    }
                }
                // Ends the refresh or load-more animation through onComplete on every success
                // path, including empty replies.
                onFinished();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged; a failed first-page request shows the tap-to-refresh overlay,
                // and onFinished still ends the loading state.
                LogUtils.showErrorTip(ex);
                if (clearData) {
                    mErrorLayout.setNoDataContent("加载失败，点我刷新哦");
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    // The right-hand page is Getdata's parameter, which shadows the field. If
                    // load-more asked for page 3 and failed, the field becomes 2, so the next
                    // load-more asks for 3 again.
                    Dream_red_peopleFragment.this.page = page - 1;
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Also called directly from onSuccess, as well as through the callback.
                mRefreshLayout.onComplete();
            }
        });
    }

    /*添加数据并更新列表加载状态*/
    private void handleData(List<RedPeopleBean.InfomationListBean> comments, boolean clearData) {
        if (clearData) {
            // Refresh and retry pass clearData true, so page 1 replaces the old items instead of
            // being appended to them.
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);

        // Compares the adapter's total item count, not this page's size. A first page of 7 items
        // gives 7 < 10 and sets state 1. Pages of 10 and then 3 give 13, so this check does not
        // fire, and a later empty page sets state 1 in onSuccess.
        if (mAdapter.getItems().size() < 10) {
            mAdapter.setState(1, true);
        }

    }

    /**
     * Only "flag" is read back in onCreate; the "content" list is stored but not read in this
     * class. The cast requires contentList to be an ArrayList or null, otherwise it throws a
     * ClassCastException.
     */
    public static Dream_red_peopleFragment newInstance(List<String> contentList, int flag) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", (ArrayList<String>) contentList);
        bundle.putInt("flag", flag);
        Dream_red_peopleFragment testFm = new Dream_red_peopleFragment();
        testFm.setArguments(bundle);
        return testFm;
    }
}
