/*
 * Lists story orders for the order_type given by orderType() in a single-column RecyclerView and
 * lets each row be paid, opened, cancelled or deleted. Getdata loads the whole list when the view
 * is created and whenever the error layout is tapped, and builds a new AllJubenOrderAdapter whose
 * row callbacks lead back into this fragment. Cancel and delete go through a confirm dialog into
 * CancleOrder. On success a delete drops the row locally, while any other action calls Getdata2 to
 * refetch and replace that row. mDatas and mAdapter are shared by all these paths, and row
 * callbacks exist only once Getdata has built the adapter.
 */
package com.midebex.zhongchou.fragment.order.juben;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ScenarioDetailActivity;
import com.midebex.zhongchou.activity.ScenarioOrderDetailActivity;
import com.midebex.zhongchou.activity.ScenarioOrderSureActivity;
import com.midebex.zhongchou.adapter.AllJubenOrderAdapter;
import com.midebex.zhongchou.adapter.ProjectFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.frgbean.OrderJubenBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frag_allstore)
public class AllJuBenOrderFragment extends BaseFragment {

    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    /**
     * Overlay that switches between the loading, hidden, no-data and network-error states; the tap
     * listener set in onViewCreated reloads the list.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Holds the last parsed response; Getdata and Getdata2 both overwrite it.
     */
    OrderJubenBean frOrderBean;
    /**
     * Rows behind the adapter. Adapter positions index into this list, and each fetch that returns
     * rows swaps in the new list.
     */
    List<OrderJubenBean.DataBean> mDatas;
    /**
     * Rebuilt by each Getdata that returns rows; CancleOrder and Getdata2 only change it in place.
     */
    AllJubenOrderAdapter mAdapter;
    private ProjectFragAdapter adapter;
    private int page = 1;
    private int limit = 15;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads as soon as the view exists, so mErrorLayout is already bound when the loading
        // state is set.
        Getdata();
        // Tapping the overlay repeats the full load, which also replaces the adapter.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                Getdata();
            }
        });
    }

    /** The order_type this list asks for: "0", all script orders. */
    protected String orderType() {
        // Getdata and Getdata2 both send this value, so a subclass that overrides it changes the
        // filter for the first load and the row refresh alike.
        return "0";
    }

    /**
     * Loads the full list and then either rebuilds the adapter or shows the no-data or error
     * state. The request is asynchronous, so this method returns before any of that happens.
     */
    private void Getdata() {
        // Shows the loading state first; onSuccess hides it and onError swaps it for the error
        // state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/storyorders");
        // Every request in this class sends the login token plus platform and version headers, and
        // puts its filter in a query parameter even though the call is a POST.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_type", orderType());
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Hidden before parsing; if parsing or setup then throws, the catch
                            // below shows the error state instead.
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            Gson gson = new Gson();
                            frOrderBean = gson.fromJson(result, OrderJubenBean.class);
                            if (page == 1) {
                            }
                            // Only a non-null, non-empty data list builds the adapter. An empty
                            // data array, for example, shows the no-data message and leaves any
                            // earlier adapter attached.
                            if (frOrderBean.getData() != null && frOrderBean.getData().size() > 0) {

                                mDatas = frOrderBean.getData();
                                // A new adapter on every load, so a retry drops the old adapter
                                // and its listeners.
                                mAdapter = new AllJubenOrderAdapter(getActivity(), mDatas);
                                mAdapter.setOnItemDeleteClickListener(new AllJubenOrderAdapter.onItemDeleteListener() {
                                    @Override
                                    public void onDeleteClick(int position) {
                                        clickdelete(position);
                                    }

                                    @Override
                                    public void onCancleClick(int position) {
                                        clickCancle(position);
                                    }

                                    @Override
                                    public void onPayClick(int position) {

                                        Intent intent = new Intent();
                                        // Passes the row's story id as storyview_id, plus its
                                        // order id, to the confirm screen. It is started without a
                                        // result, so nothing here refreshes when that screen
                                        // closes.
                                        intent.putExtra("storyview_id", mDatas.get(position).getStory_id());
                                        intent.putExtra("order_id", mDatas.get(position).getId());
                                        intent.setClass(getActivity(), ScenarioOrderSureActivity.class);
                                        getActivity().startActivity(intent);

                                    }

                                    @Override
                                    public void onDetailClick(int position) {
                                        // Order status "3" opens the order detail screen by order
                                        // id; every other status opens the story's detail screen
                                        // by its story id. The comparison is exact string equality
                                        // on the status field.
                                        if (mDatas.get(position).getOrder_status().equals("3")) {
                                            //账单详情
                                            Intent intent = new Intent();
                                            intent.putExtra("order_id", mDatas.get(position).getId());
                                            intent.setClass(getActivity(), ScenarioOrderDetailActivity.class);
                                            // Both branches use plain startActivity, and this
                                            // class has no onActivityResult, so returning from
                                            // either screen does not refresh the row.
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            String ids = mDatas.get(position).getStory_id();
                                            intent.putExtra("scenario_id", ids);
                                            intent.setClass(getActivity(), ScenarioDetailActivity.class);
                                            startActivity(intent);
                                        }

                                    }
                                });

                                // One span in vertical orientation makes the staggered grid a
                                // plain single-column list.
                                mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mErrorLayout.setNoDataContent("暂无订单");
                                mErrorLayout.setErrorType(EmptyLayout.NODATA);
                            }

                            onFinished();
                        } catch (Exception e) {
                            // Any failure while parsing or building the list is logged and passed
                            // on to onError, so the overlay shows the network error.
                            LogUtils.showErrorTip(e.getCause());
                            onError(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.showErrorTip(ex);
                        // Shown for network failures and for parse failures forwarded from
                        // onSuccess; tapping it retries the load.
                        mErrorLayout
                                .setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * Refetches the whole list with the same order type and passes it to the existing adapter
     * together with the row index, without rebuilding the adapter. In this class only CancleOrder
     * calls it, after a successful non-delete change.
     */
    private void Getdata2(final int position) {

        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/storyorders");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_type", orderType());
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            frOrderBean = gson.fromJson(result, OrderJubenBean.class);
                            // No loading state is shown here. If the refetched list is null or
                            // empty, nothing changes and the adapter keeps its old rows.
                            if (frOrderBean.getData() != null && frOrderBean.getData().size() > 0) {

                                // mDatas is swapped first, so later position lookups in the click
                                // handlers read the fresh list; replaceData receives the whole
                                // list plus the row index.
                                mDatas = frOrderBean.getData();
                                mAdapter.replaceData(mDatas, position);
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
                        // A failure here puts the network-error overlay over a list that was
                        // already showing.
                        mErrorLayout
                                .setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }


    /**
     * Sends order_id and act_type to the story change-order endpoint. The click handlers pass
     * either "cancel" or "del", and position is the row to update afterwards.
     */
    private void CancleOrder(String order_id, final String act_type, final int position) {
        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/changestoryorder");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_id", order_id);
        params.addQueryStringParameter("act_type", act_type);
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                            // Status 1 means success. "del" removes the row in the adapter without
                            // a refetch; any other act_type refetches so the row shows the
                            // server's new state.
                            if (bean.getStatus() == 1) {
                                if (act_type.equals("del")) {
                                    mAdapter.deleteItem(position);
                                } else {
                                    Getdata2(position);
                                }

                            } else {
                                // Any other status shows the server's info message as a toast and
                                // leaves the list unchanged.
                                SDToast.showToast("" + bean.getInfo());
                            }

                            onFinished();
                        } catch (Exception e) {
                            // Unlike the list loads, a parse failure here is only logged, and the
                            // screen is left as it was.
                            LogUtils.showErrorTip(e.getCause());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.showErrorTip(ex);
                        // A failed change request replaces the list with the network-error
                        // overlay, and tapping it reloads everything.
                        mErrorLayout
                                .setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Ties the root view's visibility to menu visibility: GONE when false and VISIBLE when
        // true. The null check covers calls made before the view is created.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks for confirmation first. The position is captured now, but mDatas is read only on
     * confirm, so the index applies to whatever list is current at that moment.
     */
    private void clickCancle(final int position) {
        CustomDialog.confirm(getActivity(), "确定要取消订单?", "确定", "取消", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                CancleOrder(mDatas.get(position).getId(), "cancel", position);
            }
        }, null);
    }

    /**
     * Same flow as clickCancle but with act_type "del", so success removes the row locally instead
     * of refetching.
     */
    private void clickdelete(final int position) {
        CustomDialog.confirm(getActivity(), "确定要删除订单?", "确定", "取消", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                CancleOrder(mDatas.get(position).getId(), "del", position);
            }
        }, null);
    }
}
