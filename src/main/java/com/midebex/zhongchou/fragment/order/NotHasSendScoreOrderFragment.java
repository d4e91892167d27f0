/*
 * Loads the logged-in user's score orders from the backend, filtered by the query parameters
 * is_score=1 and delivery_status=2, and shows them in a single-column list. An EmptyLayout covers
 * the loading, empty and error states. onViewCreated starts the first request, makes a tap on the
 * empty layout request again, and makes a tap on a list item open StoreDetailInfoActivity for that
 * order's goods id. Getdata posts through xUtils and, on success, parses the reply with Gson and
 * builds a fresh AllOrderAdapter over the returned list. mDatas is shared between that callback
 * and the item tap handler. setMenuVisibility hides the root view whenever the fragment's menu is
 * not visible.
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
public class NotHasSendScoreOrderFragment extends BaseFragment {
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore)
    public  RecyclerView mRecyclerView;
    private int page=1;//加载多少页
    private int limit=15;//一页加载多少条数据
    private ProjectFragAdapter adapter;
    AllOrderAdapter mAdapter;
    FrOrderBean frOrderBean;
    /**
     * Assigned only when a non-empty list arrives. The tap handler indexes it by adapter position,
     * and that position lines up because the adapter is built over this same list.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        //获取未发货的积分订单
        Getdata();
        //刷新点击事件
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState=1;
                Getdata();
            }
        });
        // The listener receives the adapter position of the touched row. Nothing happens on a long
        // press.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent=new Intent();
                        // The order's goods id travels under the "storeid" extra. The detail
                        // activity is keyed by goods, not by order.
                        intent.putExtra("storeid",     mDatas.get(position).getGoods_id() );
                        intent.setClass(getActivity(),StoreDetailInfoActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

    }



    /**
     * 获取未发货的积分订单
     */
    private void Getdata() {
        // The loading state stays up until one of the callbacks replaces it with hidden, no-data
        // or error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.app-backend.example/settings/goodsorder");
        // The token from the login user is sent as a header. The request depends on a user being
        // logged in.
        String token = BaseApplication.getInstance().getLoginUser().getToken();
        params.addHeader("token", token);
        params.addHeader("platform","android");
        params.addHeader("version","2017021601");
        params.addQueryStringParameter("is_score", "1");
        params.addQueryStringParameter("delivery_status", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The layout is hidden before parsing. The empty branch below re-shows it with
                    // NODATA, so only a non-empty list leaves the list visible.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    frOrderBean = gson.fromJson(result, FrOrderBean.class);
                    // A null list and an empty list both lead to the no-data state. In that case
                    // the adapter and layout manager are left as they were.
                    if (frOrderBean.getGoods_order_list() !=null &&frOrderBean.getGoods_order_list().size()>0){
                        mDatas =frOrderBean.getGoods_order_list();
                        mAdapter =new AllOrderAdapter(getActivity(),mDatas);
                        // A staggered grid with one vertical span lays the orders out as a plain
                        // vertical column. It is set again on every successful load.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);
                    }else{
                        mErrorLayout.setNoDataContent("\u6682\u65e0\u672a\u53d1\u8d27\u8ba2\u5355");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) { //也可能在解析的时候出现异常
                    // Any exception from parsing or from binding views ends here. It is routed to
                    // onError, so the user sees the network-error state rather than a stale
                    // spinner.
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
        // getView() is null before the view is created and after it is destroyed. A pager can call
        // this method at those times, so the early return avoids a null dereference.
        if (getView() == null) {
            return;
        }

        // A fragment that is not the current page is collapsed with GONE rather than just hidden,
        // so it takes no layout space.
        getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }
}
