/*
 * Loads merchants from shop/index filtered by cate_id "8" when the view is created, and lists them
 * in a single vertical column or shows a no-data or network-error layout. Getdata shows the
 * loading layout, posts the request with the login token, platform and version headers, and on a
 * non-empty result installs a fresh DisCountStoreAdapter. Row taps open HDWebViewDetailsActivity
 * with the row's details URL, and tapping the error layout sends the request again.
 * setMenuVisibility keeps the root view visible only while the fragment is menu-visible.
 */
package com.midebex.zhongchou.fragment.discountstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.huodong.HDWebViewDetailsActivity;
import com.midebex.zhongchou.adapter.DisCountStoreAdapter;
import com.midebex.zhongchou.adapter.ProjectFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.DisCountStoreBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 美容类商户
 */
@ContentView(R.layout.frag_allstore)
public class BeautyDisStoreFragment extends BaseFragment {

    /**
     * Filled through xUtils view injection using ids from frag_allstore. onViewCreated reads both,
     * so they must be bound before it runs.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;//error_layout
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;

    private int page = 1;
    private int limit = 15;
    private ProjectFragAdapter adapter;
    /**
     * Assigned only when a response has a non-empty list. The item click listener reads rows from
     * it by adapter position.
     */
    List<DisCountStoreBean.ShopyhListBean> mDatas;
    DisCountStoreBean storeBean;
    DisCountStoreAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The response arrives later on its own callback, so the error-layout and item listeners
        // below are already attached by then.
        Getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                Getdata();
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // The row's details URL is sent under the "hdids" extra.
                intent.putExtra("hdids",mDatas.get(position).getDetails_url());
                intent.setClass(getActivity(), HDWebViewDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    private void Getdata() {
        // Shown on the first load and again on each retry, until a response replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/shop/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // Sent as a body parameter; this is the only difference from the request in
        // AllDisStoreFragment.
        params.addBodyParameter("cate_id","8");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    storeBean = gson.fromJson(result, DisCountStoreBean.class);
                    // When shopyh_list is null or has no rows, the no-data message is shown
                    // instead.
                    if (storeBean.getShopyh_list() != null && storeBean.getShopyh_list().size() > 0
                            ) {
                        mDatas=storeBean.getShopyh_list();
                        // The adapter and layout manager are recreated on every successful load.
                        mAdapter = new DisCountStoreAdapter(getActivity(), mDatas);
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mErrorLayout.setNoDataContent("暂无商户");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }

                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Any exception while parsing or reading the response is logged and then
                    // handled like a network failure by calling onError with no throwable.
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


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView returns null until the view is created, so early calls only update menu
        // visibility. Later calls hide the root view with GONE whenever menuVisible is false.
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

}
