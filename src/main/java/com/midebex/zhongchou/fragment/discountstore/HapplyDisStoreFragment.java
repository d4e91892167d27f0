/*
 * Fetches one fixed category of discount merchants and lists them in one column, with an overlay
 * for loading, empty and failed states. onViewCreated starts Getdata right away, sets a
 * tap-to-retry listener on the overlay, and adds an item touch listener that opens a detail web
 * screen. Getdata posts the request and, in its callback, either makes a new adapter over the
 * returned list or switches the overlay to no-data or error. mDatas is shared by the callback and
 * the item listener and holds the latest non-empty result.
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

@ContentView(R.layout.frag_allstore)
public class HapplyDisStoreFragment extends BaseFragment {



    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore )
    public RecyclerView mRecyclerView;

    /**
     * Kept in step with mAdapter: every successful load replaces both together, and taps read
     * positions from here.
     */
    List<DisCountStoreBean.ShopyhListBean> mDatas;
    DisCountStoreAdapter mAdapter;
    DisCountStoreBean storeBean;
    private int page = 1;
    private int limit = 15;
    private ProjectFragAdapter adapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading begins at view creation, before the retry and item listeners are added.
        Getdata();
        //重试
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                // Retrying repeats the full request; a success swaps in a new adapter rather than
                // adding rows.
                Getdata();
            }
        });

        //item点击事件
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The detail screen gets the tapped merchant's details URL under the "hdids"
                // extra.
                intent.putExtra("hdids", mDatas.get(position).getDetails_url());
                intent.setClass(getActivity(), HDWebViewDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }


    /**
     * 商户列表
     */
    private void Getdata() {
        // The loading overlay stays up until the callback hides it or changes it to a no-data or
        // error state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.store-app.example/shop/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // Only the fixed category "9" is sent as a body parameter; there is no paging, so the full
        // list comes back in one response.
        params.addBodyParameter("cate_id","9");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Hidden first so a good response shows the grid; an exception later in this
                    // block sends control to onError, which brings the overlay back.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    storeBean = gson.fromJson(result, DisCountStoreBean.class);
                    // Null and zero-length lists are handled alike and show the no-merchant
                    // message.
                    if (storeBean.getShopyh_list() != null && storeBean.getShopyh_list().size() > 0) {
                        mDatas=storeBean.getShopyh_list();
                        mAdapter = new DisCountStoreAdapter(getActivity(),mDatas);
                        // One span in vertical orientation makes the staggered grid a plain single
                        // column.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mErrorLayout.setNoDataContent("暂无商户");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    // The cause of any exception is logged and the failure then goes through the
                    // same path as a network error.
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

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the fragment is not the visible menu page its root view is set to GONE, unless no
        // view exists yet or it has been destroyed.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
