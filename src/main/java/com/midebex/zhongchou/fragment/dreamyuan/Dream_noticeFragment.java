/*
 * Shows a paged list of notices for one category, with pull-to-refresh, load-more and a
 * tap-to-open detail screen. newInstance packs the arguments, onCreate reads the category from
 * "flag", and onCreateView finds the views and calls initDatas to wire the adapter, refresh
 * listener and item clicks and then post a first refresh. Getdata posts one page of five; a
 * non-empty result goes to handleData, which clears the list on refresh and appends on load-more.
 * The page field is shared by the refresh listener and the callback: load-more raises it, refresh
 * resets it, and a failed load-more lowers it again.
 */
package com.midebex.zhongchou.fragment.dreamyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.adapter.recycle.NoticeRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.NoticeDreamBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Dream_noticeFragment extends BaseFragment {
    RecyclerView recyclerView;//列表

    EmptyLayout mErrorLayout;

    //数据
    List<NoticeDreamBean.NoticeListBean> mDatas;
    NoticeRecycleViewAdapter mAdapter;
    private int page = 1;
    /**
     * Category id put into the request path; it stays 0 when no arguments bundle is set, because
     * getInt defaults to 0.
     */
    private int flag;
    /**
     * Holds the item tapped last, read through the adapter by position.
     */
    NoticeDreamBean.NoticeListBean listBean;
    RecyclerRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only "flag" is read back from the arguments here; the "content" list is stored but
            // not used.
            flag = bundle.getInt("flag");
        }
    }
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.frag_dream_notice, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);//界面异常
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // This horizontal manager does not last: initDatas, called below, replaces it with a
        // one-column vertical StaggeredGridLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
        // The same colour is passed four times, so the refresh spinner does not change colour.
        mRefreshLayout.setColorSchemeResources(R.color.red1, R.color.red1, R.color.red1, R.color.red1);
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry asks for page 1 with clearData true, so any rows already shown are
                // replaced rather than added to.
                Getdata(String.valueOf(flag), 1,true);
            }
        });
        return view;
    }

    //初始化界面
    public void initDatas(){
        mAdapter = new NoticeRecycleViewAdapter(getActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // The adapter is put in state 5 before any data arrives; handleData changes it once rows
        // are added.
        mAdapter.setState(5, false);

        //注册刷新回调
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Resetting page to 1 makes the next load-more ask for page 2.
                page = 1;
                Getdata(String.valueOf(flag), 1,true);
            }

            @Override
            public void onLoadMore() {
                // Page is incremented before the request; if that request fails, onError steps it
                // back.
                page++;
                Getdata(String.valueOf(flag), page,false);
            }

        });
        //item的点击
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                listBean  = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("dream_notice_id",listBean.getId());
                intent.setClass(getActivity(), NoticeDetailActivity.class);
                startActivity(intent);
            }
        });

        // Posted so it runs after the layout is attached; it shows the spinner and starts a
        // refresh without a user swipe.
        mRefreshLayout.post(new Runnable(){
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
    }



    public static Dream_noticeFragment newInstance(List<String> contentList,int flag) {
        // 实例化fragment，封装数据
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("content", (ArrayList<String>) contentList);
        bundle.putInt("flag", flag);
        Dream_noticeFragment testFm = new Dream_noticeFragment();
        testFm.setArguments(bundle);
        return testFm;
    }


    /**
     * 获取通告列表
     */
    private void Getdata(String cate_id , int page ,Boolean clearData) {
        // The category goes into the URL path, while page and page_size are sent as body
        // parameters.
        RequestParams params = new RequestParams("https://api.store-app.example/notice/index/cate_id/" +cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The page size of 5 is the same limit handleData uses to decide the list has ended.
        params.addBodyParameter("page_size", "5");
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    NoticeDreamBean redPeopleBean = gson.fromJson(result, NoticeDreamBean.class);
                    if (redPeopleBean.getNotice_list() != null && redPeopleBean.getNotice_list().size() > 0) {
                        mDatas=redPeopleBean.getNotice_list();
                        handleData(mDatas,clearData);
                    } else {
                        // This page is the request's parameter, not the field. Example: a
                        // load-more for page 3 that comes back empty keeps the rows and sets state
                        // 1; an empty page 1 shows the no-data overlay instead.
                        if (page != 1) {
                            mAdapter.setState(1, true);
                        } else {
                            mErrorLayout.setNoDataContent("暂无通告数据，点我刷新哦");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure is handled like a network error, so a failed load-more also
                    // steps the page field back.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is logged; with nothing shown yet the tap-to-refresh layout
                // appears. The refresh spinner stops through onFinished, which the library calls
                // after onError.
                LogUtils.showErrorTip(ex);
                // Only an empty adapter shows the overlay, so a failed load-more leaves the rows
                // already shown in place.
                if (mAdapter.getItems().size() == 0) {
                    mErrorLayout.setNoDataContent("加载失败，点我刷新哦");
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                if (!clearData) {
                    // Restores the field from the request's own page. Example: the field is 3, the
                    // request for page 3 fails, the field becomes 2, and the next load-more asks
                    // for page 3 again.
                    Dream_noticeFragment.this.page = page - 1;
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Stops the refresh or load-more indicator after both successful and failed
                // requests.
                mRefreshLayout.onComplete();
            }
        });
    }

    private  void handleData(List<NoticeDreamBean.NoticeListBean> comments,boolean clearData){
        // A refresh wipes the old rows before adding; a load-more keeps them and appends.
        if (clearData){
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // Checks the total row count, not the batch size. Example: a first page of 3 rows gives 3
        // < 5, so state 1 is set and loading more stops.
        if (mAdapter.getItems().size() < 5) {
            mAdapter.setState(1, true);
        }
    }
}
