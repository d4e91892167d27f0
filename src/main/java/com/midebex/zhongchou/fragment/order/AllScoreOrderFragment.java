/*
 * Fetches a list of goods orders from the server, filtered by the is_score and delivery_status
 * query values, and shows it as a single-column RecyclerView. onViewCreated starts the request at
 * once and wires two listeners. A tap on the EmptyLayout re-runs the request, and a tap on a row
 * opens the goods detail screen. Getdata moves the EmptyLayout through loading, hidden, no-data or
 * network-error states as the asynchronous xUtils callback reports. The parsed list is kept in
 * mDatas, which the row click reads by position.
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
public class AllScoreOrderFragment extends BaseFragment {
    private int page = 1;
    private int limit = 15;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    private ProjectFragAdapter adapter;
    FrOrderBean frOrderBean;
    AllOrderAdapter mAdapter;
    /**
     * Replaced only when a response holds at least one order; an empty response leaves the
     * previous list and adapter in place behind the no-data layout.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Getdata();
        // The error layout works as a retry button: a tap sets mState to 1 and sends the same
        // request again.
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
                // The goods id of the tapped row goes under the "storeid" key; position indexes
                // mDatas, the same list the adapter was built from.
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
        // Show the loading state first so the list stays covered until the callback settles on
        // data, no data or error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams requestParams = new RequestParams("https://api.crowdfund.example/settings/goodsorder");
        // The token comes from the logged-in user held by the application, so a session must exist
        // before this fragment loads.
        requestParams.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        requestParams.addHeader("platform", "android");
        requestParams.addHeader("version", "2017021601");
        // This pair, is_score 1 with delivery_status 0, selects which orders the server returns.
        requestParams.addQueryStringParameter("is_score","1");
        requestParams.addQueryStringParameter("delivery_status","0");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Hide the overlay before parsing; the empty branch below puts it back in the
                    // NODATA state.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    frOrderBean = gson.fromJson(result, FrOrderBean.class);
                    // A null list and an empty list both count as no data.
                    if(frOrderBean.getGoods_order_list()!=null&&frOrderBean.getGoods_order_list().size()>0){
                        mDatas=frOrderBean.getGoods_order_list();
                        mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                        // One span with orientation 1 (vertical) gives a plain single-column list;
                        // each successful load builds a new adapter rather than updating the old
                        // one.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,1));
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        mErrorLayout.setNoDataContent("暂无积分订单");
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
                // Reached for transport failures and, through the catch above, for parse failures
                // with ex set to null.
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
        // Hides the root view whenever the menu is marked hidden, as a pager adapter does for
        // pages that are not current. getView is null before the view exists or after it is
        // destroyed, hence the check.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
