/*
 * Loads goods orders matching is_score 2 and delivery_status 1 from the server and lists them in a
 * single-column RecyclerView. The request starts in onViewCreated. Its asynchronous callback
 * either fills the list or switches the EmptyLayout to a no-data or network-error state. A tap on
 * that layout repeats the request, and a tap on a row opens the goods detail screen with the row's
 * goods id. mDatas links the two paths: the callback sets it and the row click indexes it.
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
public class HasSendOrderFragment extends BaseFragment {
    private int page = 1;
    private int limit = 15;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    private ProjectFragAdapter adapter;
    FrOrderBean frOrderBean;
    AllOrderAdapter mAdapter;
    /**
     * Set only when the server returns at least one order; after an empty reply the old list and
     * adapter stay attached under the no-data overlay.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Getdata();
        // Retry path: a tap on the error or empty layout sets mState to 1 and sends the request
        // again.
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
                // The row position indexes mDatas, which is the list the current adapter shows,
                // and the goods id travels under the "storeid" extra.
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
        // The loading state covers the list until the callback picks data, no data or error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams requestParams = new RequestParams("https://api.crowdfund.example/settings/goodsorder");
        // Needs a logged-in user on the application instance, since the token header is read from
        // it.
        requestParams.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        requestParams.addHeader("platform", "android");
        requestParams.addHeader("version", "2017021601");
        // The values is_score 2 and delivery_status 1 decide which orders the server sends back.
        requestParams.addQueryStringParameter("is_score","2");
        requestParams.addQueryStringParameter("delivery_status","1");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The overlay is hidden before parsing; only the empty branch shows it again.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    frOrderBean = gson.fromJson(result, FrOrderBean.class);
                     if(page==1){

                     }
                    // Both a missing list and a list of size 0 lead to the no-data state.
                    if(frOrderBean.getGoods_order_list()!=null&&frOrderBean.getGoods_order_list().size()>0){
                        mDatas=frOrderBean.getGoods_order_list();
                        mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                        // A span count of 1 in vertical orientation (1) makes a single-column
                        // list; a fresh adapter replaces the old one on every successful load.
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
        // When the menu is marked hidden, as a pager adapter does for pages that are not current,
        // the root view is set to GONE, and it is shown again when the menu becomes visible.
        // getView returns null outside the view's lifetime, hence the guard.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
