/*
 * Loads one store tab's goods from the goods-list endpoint and shows them in a two-column
 * staggered grid. EmptyLayout covers the loading, empty and error states. Getdata runs when the
 * view is created and again when the error layout is tapped. Subclasses narrow the list by
 * returning a category id from cateId(). Item taps index mDatas by position to open the detail
 * screen for that goods id.
 */
package com.midebex.zhongchou.fragment.storefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.StoreDetailInfoActivity;
import com.midebex.zhongchou.adapter.AllStoreAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.actbean.GoodsBean;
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
 * 全部: the goods of every category (no cate_id sent).
 */
@ContentView(R.layout.frag_allstore)
public class AllStoreFragment extends BaseFragment {

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;

    /**
     * Positions of item clicks index into this list; it is replaced on each load.
     */
    List<GoodsBean.GoodsListBean> mDatas;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads every time the view is created; nothing is kept between view recreations.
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
                Intent intent = new Intent();
                // The position matches mDatas because the adapter is built from this same list in
                // the same success step.
                intent.putExtra("storeid", mDatas.get(position).getId());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /** The category asked for, or null for the goods of every category. */
    protected String cateId() {
        return null;
    }

    private void Getdata() {
        // Every outcome replaces this loading state: hidden, no data, or network error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.shop-backend.example/goods/lists");
        // The token, platform and version headers go on every request.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // With null no cate_id is sent, so every category comes back; SBStoreFragment sends "1"
        // instead.
        if (cateId() != null) {
            params.addBodyParameter("cate_id", cateId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Hidden first, then switched to NODATA below if the list is empty.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
                    // A null or empty list shows "暂无商品" and leaves the earlier mDatas and adapter
                    // as they were.
                    if (goodsBean.getGoods_list() != null && goodsBean.getGoods_list().size() > 0) {
                        mDatas = goodsBean.getGoods_list();
                        // The layout manager and adapter are rebuilt on every non-empty load,
                        // replacing the previous grid.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(new AllStoreAdapter(getActivity(), mDatas));
                    } else {
                        mErrorLayout.setNoDataContent("暂无商品");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Parsing or display errors are routed to onError with a null cause, so they
                    // show the network-error state too.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            // Cancel and finish change nothing; only onSuccess and onError set the layout state.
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
        // Hides the root view while the fragment is not the selected page.
        super.setMenuVisibility(menuVisible);
        // getView is null before onCreateView and after the view is destroyed, and this may be
        // called then.
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }
}
