/*
 * Fetches goods orders matching is_score 2 and delivery_status 2 and lists them in a single-column
 * RecyclerView. onViewCreated sends the request right away, then attaches a retry listener to the
 * EmptyLayout and a row-click listener that opens the goods detail screen. The asynchronous
 * callback in Getdata either installs a new adapter over the parsed list or sets the EmptyLayout
 * to no-data or network-error. mDatas is shared between that callback and the row click, which
 * indexes it by position.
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
public class NotHasSendOrderFragment extends BaseFragment {
    private int page = 1;
    private int limit = 15;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    private ProjectFragAdapter adapter;
    FrOrderBean frOrderBean;
    AllOrderAdapter mAdapter;
    /**
     * Overwritten only when at least one order arrives; an empty reply leaves the previous list
     * and adapter under the no-data overlay.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Getdata();
        // A tap on the error or empty layout sets mState to 1 and repeats the same request.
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
                // Passes the tapped row's goods id as the "storeid" extra; position indexes
                // mDatas, which matches the list in the current adapter.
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
        // Loading covers the list until the callback chooses between data, no data and error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams requestParams = new RequestParams("https://api.crowdfund.example/settings/goodsorder");
        // The token header depends on a logged-in user being present on the application instance.
        requestParams.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        requestParams.addHeader("platform", "android");
        requestParams.addHeader("version", "2017021601");
        // The values is_score 2 and delivery_status 2 decide which orders the server returns.
        requestParams.addQueryStringParameter("is_score","2");
        requestParams.addQueryStringParameter("delivery_status","2");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Hidden before parsing so a successful list shows through; the empty branch
                    // restores the overlay.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    frOrderBean = gson.fromJson(result, FrOrderBean.class);
                     if(page==1){

                     }
                    // A null list and an empty list both fall into the no-data branch.
                    if(frOrderBean.getGoods_order_list()!=null&&frOrderBean.getGoods_order_list().size()>0){
                        mDatas=frOrderBean.getGoods_order_list();
                        mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                        // One span in vertical orientation (1) forms a single-column list; a new
                        // adapter is set on each successful load.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,1));
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        mErrorLayout.setNoDataContent("暂无待发货订单");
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
        // Sets the root view to GONE while the menu is marked hidden, as a pager adapter does for
        // pages that are not current, and back to VISIBLE when shown. getView is null before
        // creation or after destruction of the view, so the call is guarded.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
