/*
 * Requests goods orders with is_score 1 and delivery_status 1 and shows them in a single-column
 * RecyclerView backed by a new AllOrderAdapter. onViewCreated fires the request and attaches a
 * retry listener on the EmptyLayout and a row-click listener that opens the goods detail screen.
 * Getdata switches the EmptyLayout between loading, hidden, no-data and network-error states as
 * the asynchronous callback reports. The row click reads mDatas by position, so that field must
 * hold the list the adapter was built with.
 */
package com.midebex.zhongchou.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.StoreDetailInfoActivity;
import com.midebex.zhongchou.adapter.AllOrderAdapter;
import com.midebex.zhongchou.adapter.ProjectFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.FrOrderBean;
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
public class HasSendScoreOrderFragment extends BaseFragment {
    private int page = 1;
    private int limit = 15;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    private ProjectFragAdapter adapter;
    FrOrderBean frOrderBean;
    AllOrderAdapter mAdapter;
    /**
     * Assigned only for a non-empty response; an empty one keeps the earlier list and adapter,
     * hidden behind the no-data layout.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Getdata();
        // Tapping the layout in its error or empty state sets mState to 1 and reruns the request.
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
                // The tapped row's goods id is sent under the "storeid" key; position refers to
                // mDatas, the list behind the current adapter.
                intent.putExtra("storeid",mDatas.get(position).getGoods_id());
                intent.setClass(getActivity(), StoreDetailInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void Getdata() {
        // The loading state covers the list until the callback resolves to data, no data or error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams requestParams = new RequestParams("https://api.crowdfund.example/settings/goodsorder");
        // The token header is read from the application's logged-in user, so a login must precede
        // this request.
        requestParams.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        requestParams.addHeader("platform", "android");
        requestParams.addHeader("version", "2017021601");
        // The combination is_score 1 and delivery_status 1 picks the orders the server returns.
        requestParams.addQueryStringParameter("is_score","1");
        requestParams.addQueryStringParameter("delivery_status","1");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The overlay is cleared before parsing, and the empty branch below shows it
                    // again.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    frOrderBean = gson.fromJson(result, FrOrderBean.class);
                    // A null list is treated the same as an empty one.
                    if(frOrderBean.getGoods_order_list()!=null&&frOrderBean.getGoods_order_list().size()>0){
                        mDatas=frOrderBean.getGoods_order_list();
                        mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                        // One vertical span (orientation 1) yields a plain list; every successful
                        // response installs a new adapter instead of refreshing the old one.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,1));
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        mErrorLayout.setNoDataContent("暂无已发货订单");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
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
        // Makes the root view GONE while the menu is marked hidden, as a pager adapter does for
        // pages that are not current, and visible again afterwards. The null check covers calls
        // made before the view is created or after it is destroyed.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
