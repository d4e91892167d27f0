/*
 * Loads one category of discount merchants and shows them as a single-column list, with a retry
 * overlay and a tap action that opens each merchant's details. The view is ready once
 * onViewCreated runs, and it starts the request at once. Getdata sets the loading overlay, posts
 * the request, and in its callback either binds a fresh adapter or switches the overlay to a
 * no-data or error state. Item taps read from mDatas, which holds the list from the last non-empty
 * response.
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
public class FoodDisStoreFragment extends BaseFragment {



    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore )
    public RecyclerView mRecyclerView;

    /**
     * Item clicks index straight into this list, so it must stay the same list the adapter was
     * built from.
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
        // The first load starts as soon as the view exists; Getdata shows the loading overlay
        // itself.
        Getdata();
        //重试
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                // A retry runs the whole request again and, on success, builds a new adapter, so
                // the list is replaced rather than appended to.
                Getdata();
            }
        });

        //item点击事件
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped position indexes mDatas directly, and its details URL goes to the
                // detail screen under the "hdids" key.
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
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.store-app.example/shop/index");
        // The token is read from the application's login user each time a request is built.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The category id is fixed at "9" and no page or limit is sent, so one response holds the
        // whole list.
        params.addBodyParameter("cate_id","9");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The overlay is hidden before parsing; if anything below throws, onError puts
                    // the network-error overlay back.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    storeBean = gson.fromJson(result, DisCountStoreBean.class);
                    // A null or empty merchant list shows the no-merchant message in the overlay
                    // instead of an empty grid.
                    if (storeBean.getShopyh_list() != null && storeBean.getShopyh_list().size() > 0) {
                        mDatas=storeBean.getShopyh_list();
                        mAdapter = new DisCountStoreAdapter(getActivity(),mDatas);
                        // A span count of 1 with vertical orientation lays the grid out as a
                        // single column.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mErrorLayout.setNoDataContent("暂无商户");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    // Any exception from parsing or binding is logged by its cause and then
                    // treated the same as a failed request.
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
        // getView is null before the view is created and after it is destroyed, so the guard skips
        // those cases; GONE also takes the view out of layout.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
