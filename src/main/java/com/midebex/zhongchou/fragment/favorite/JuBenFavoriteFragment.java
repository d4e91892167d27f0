/*
 * Shows the logged-in user's favorites from the storyfavorite endpoint as a list loaded ten at a
 * time, with pull-to-refresh and load-more. onCreateView builds the views and calls initDatas,
 * which wires the adapter, the refresh listener and item clicks, then posts the first refresh.
 * Refresh and load-more both go through Getdata, which posts the page number with the login token
 * and passes a non-empty result to handleData. The shared page field is raised before a load-more
 * request and lowered again if it fails. An empty result changes the adapter state on later pages
 * and shows the empty layout on page 1.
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
import com.midebex.zhongchou.activity.ScenarioDetailActivity;
import com.midebex.zhongchou.adapter.recycle.FavoriteJbRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.FavoriteJuBenBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JuBenFavoriteFragment extends BaseFragment {

    RecyclerView recyclerView;
    RecyclerRefreshLayout        mRefreshLayout;
    EmptyLayout mErrorLayout;
    FavoriteJbRecycleViewAdapter mAdapter;
    /**
     * Holds only the latest non-empty page from the server; the adapter keeps the accumulated
     * items.
     */
    List<FavoriteJuBenBean.FavoriteListBean> mDatas;
    FavoriteJuBenBean.FavoriteListBean listBean;
    private int flag;

    /**
     * The 1-based page last requested: refresh resets it to 1 and load-more raises it before the
     * request, so a second load asks for items 11 to 20.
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
        // initDatas, called below, replaces this horizontal manager with a one-column vertical
        // staggered grid, so the grid is what the list uses.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),0,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(1,true);
            }
        });
        return view;
    }

    public void initDatas(){
        mAdapter = new FavoriteJbRecycleViewAdapter(getActivity());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(page,true);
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
                // The tapped position is mapped to its adapter item, and its story_id is sent to
                // ScenarioDetailActivity under the key scenario_id.
                listBean = mAdapter.getItem(position);
                Intent intent = new Intent();
                String ids = listBean.getStory_id();
                intent.putExtra("scenario_id",ids);
                intent.setClass(getActivity(), ScenarioDetailActivity.class);
                startActivity(intent);
            }
        });
        // Posting defers this until the view is attached, so the spinner can show before the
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
     * The page parameter shadows the field; clearData is true for refresh, where results replace
     * the list, and false for load-more, where they are appended.
     */
    private void Getdata(final int page, final Boolean clearData){
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/storyfavorite");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // Ten per page matches the size check in handleData.
        params.addBodyParameter("page_size","10");
        params.addBodyParameter("page",page+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                FavoriteJuBenBean bean = gson.fromJson(result, FavoriteJuBenBean.class);
                if (bean.getFavorite_list()!=null&&bean.getFavorite_list().size()>0){
                    mDatas = bean.getFavorite_list();
                    handleData(mDatas, clearData);
                }else {
                    // An empty later page keeps the loaded items and sets the adapter state
                    // handleData uses for a short list; an empty first page shows the empty layout
                    // instead.
                    if (page!=1){
                        mAdapter.setState(1,true);
                    }else if (page==1){
                        mErrorLayout.setNoDataContent("您没有收藏项目");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                }

                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                if (!clearData) {
                    // Only the field is rolled back: if load-more raised it from 2 to 3 and page 3
                    // fails, it returns to 2, so the next load-more asks for 3 again.
                    JuBenFavoriteFragment.this.page = page - 1;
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
     * The size check counts every item in the adapter, not just this page: a refresh returning 7
     * items meets it, but 10 items followed by a page of 3 (13) does not.
     */
    private void handleData(List<FavoriteJuBenBean.FavoriteListBean> comments, boolean clearData) {
        if(clearData)
            mAdapter.clear();
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        if(mAdapter.getItems().size()<10)
            mAdapter.setState(1, true);
    }
}
