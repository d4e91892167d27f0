/*
 * Shows the logged-in user's followed projects from the focus endpoint as a list loaded ten at a
 * time, with pull-to-refresh and load-more. onCreateView builds the views and calls initDatas,
 * which sets the adapter, the refresh listener and item clicks, then posts the first refresh. Both
 * list gestures call Getdata, which posts the page number and login token and hands any non-empty
 * focus_log_list to handleData. The page field is shared by the listener and the error callback,
 * which lowers it again when a load-more fails. Tapping an item opens ProJectDetailNewActivity
 * with that item's deal_id.
 */
package com.midebex.zhongchou.fragment.favorite;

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
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.adapter.recycle.FavoriteProRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.CollectBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProjectFavoriteFragment extends BaseFragment {

    RecyclerView                recyclerView;
    RecyclerRefreshLayout       mRefreshLayout;
    EmptyLayout                 mErrorLayout;
    FavoriteProRecycleViewAdapter mAdapter;
    /**
     * Only the most recent non-empty page is kept here; the full list lives in the adapter.
     */
    List<CollectBean.FocusLogListBean> mDatas;
    CollectBean.FocusLogListBean listBean;
    private int flag;

    /**
     * The 1-based page last requested; refresh sets it back to 1 and each load-more adds one
     * before requesting.
     */
    private int page = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_red,container,false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Overridden by the one-column vertical staggered grid that initDatas sets next, so that
        // grid is the manager in effect.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),0,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retrying from the error or empty layout reloads page 1 and clears the current
                // list.
                Getdata(1,true);
            }
        });
        return view;
    }

    public void initDatas(){
        mAdapter = new FavoriteProRecycleViewAdapter(getActivity());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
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
                page = page+1;
                Getdata(page,false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The clicked item's deal_id goes to the detail screen under the key ids.
                listBean = mAdapter.getItem(position);
                Intent intent = new Intent();
                String ids = listBean.getDeal_id();
                intent.putExtra("ids",ids);
                intent.setClass(getActivity(), ProJectDetailNewActivity.class);
                startActivity(intent);
            }
        });
        // post runs this on the view's queue after attachment, so the spinner is visible while the
        // layout's onRefresh starts the first load.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
    }
    /**
     * The page parameter shadows the field; clearData separates a refresh, which replaces the
     * list, from a load-more, which appends to it.
     */
    private void Getdata(final int page, final Boolean clearData){
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/focus");
        // The token is read from the application's login user on every request rather than cached
        // in this fragment.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // This page size is the limit handleData compares against to spot a short list.
        params.addBodyParameter("page_size","10");
        params.addBodyParameter("page",page+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                CollectBean bean = gson.fromJson(result, CollectBean.class);
                if (bean.getFocus_log_list()!=null&&bean.getFocus_log_list().size()>0){
                    mDatas = bean.getFocus_log_list();
                    handleData(mDatas, clearData);
                }else {
                    // An empty page after the first leaves the existing items and sets the same
                    // adapter state as a short list; an empty first page switches to the empty
                    // layout with its message.
                    if (page!=1){
                        mAdapter.setState(1,true);
                    }else {
                        mErrorLayout.setNoDataContent("您没有收藏项目");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                }

                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors show a tip and roll back a failed load-more page; turning off the refresh
                // is left to onFinished.
                LogUtils.showErrorTip(ex);
                if (!clearData) {
                    // The field is lowered, not the parameter: a failed request for page 4 sets it
                    // back to 3, so the next load-more retries page 4.
                    ProjectFavoriteFragment.this.page = page - 1;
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
     * Refresh clears the adapter first, while load-more appends. The check counts all items in the
     * adapter, so a refresh returning 6 items meets it, but 10 items plus a later page of 4 (14)
     * does not.
     */
    private void handleData(List<CollectBean.FocusLogListBean> comments, boolean clearData) {
        if(clearData)
            mAdapter.clear();
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        if(mAdapter.getItems().size()<10)
            mAdapter.setState(1, true);
    }
}
