/*
 * Lists the orders returned for order_type "2" in a single-column RecyclerView and lets each row
 * be paid, opened, cancelled or deleted. Getdata loads the whole list when the view is created and
 * whenever the error layout is tapped, and builds a new AllOrderAdapter whose row callbacks lead
 * back into this fragment. Cancel and delete go through a confirm dialog into CancleOrder. On
 * success a delete drops the row locally, while a cancel calls Getdata2 to refetch and replace
 * that row, as onActivityResult also does. mDatas and mAdapter are shared by all these paths, and
 * row callbacks exist only once Getdata has built the adapter.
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
import com.midebex.zhongchou.activity.OrderDetailActivity;
import com.midebex.zhongchou.activity.ProjectOrderSureActivity;
import com.midebex.zhongchou.adapter.AllOrderAdapter;
import com.midebex.zhongchou.adapter.ProjectFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.frgbean.FrOrderBean;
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
public class PayOrderFragment extends BaseFragment {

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
    FrOrderBean frOrderBean;
    /**
     * Rows behind the adapter. Adapter positions index into this list, and each fetch that returns
     * rows swaps in the new list.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;
    /**
     * Rebuilt by each Getdata that returns rows; CancleOrder and Getdata2 only change it in place.
     */
    AllOrderAdapter mAdapter;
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

    /**
     * Loads the full order list and then either rebuilds the adapter or shows the no-data or error
     * state. The request is asynchronous, so this method returns before any of that happens.
     */
    private void Getdata() {

        // Shows the loading state first; onSuccess hides it and onError swaps it for the error
        // state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/partakedeal");
        // Every request in this class sends the login token plus platform and version headers, and
        // puts its filter in a query parameter even though the call is a POST.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_type", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Hidden before parsing; if parsing or setup then throws, the catch
                            // below shows the error state instead.
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            Gson gson = new Gson();
                            frOrderBean = gson.fromJson(result, FrOrderBean.class);
                            if (page == 1) {
                            }
                            // Only a non-null, non-empty list builds the adapter. An empty
                            // deal_order_list, for example, shows the no-data message and leaves
                            // any earlier adapter attached.
                            if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                                mDatas = frOrderBean.getDeal_order_list();
                                // A new adapter on every load, so a retry drops the old adapter
                                // and its listeners.
                                mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                                mAdapter.setOnItemDeleteClickListener(new AllOrderAdapter.onItemDeleteListener() {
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
                                        // Opens the confirm screen with the row's deal item id as
                                        // project_id, plus its order id. It is started without a
                                        // result, so nothing here refreshes when that screen
                                        // closes.
                                        String item_id = mDatas.get(position).getDeal_item_id();
                                        Intent intent = new Intent();
                                        intent.putExtra("project_id", item_id);
                                        intent.putExtra("order_id", mDatas.get(position).getId());
                                        intent.setClass(getActivity(), ProjectOrderSureActivity.class);
                                        getActivity().startActivity(intent);

                                    }

                                    @Override
                                    public void onDetailClick(int position) {
                                        // Opens the detail screen and passes the row position and
                                        // result code 12. onActivityResult refreshes a row only
                                        // when the returned resultCode is 12, and it reads the row
                                        // from a "position" extra.
                                        Intent intent = new Intent();
                                        String item_id = mDatas.get(position).getDeal_item_id();
                                        intent.putExtra("order_id", mDatas.get(position).getId());
                                        intent.putExtra("item_id", item_id);
                                        intent.putExtra("position",position);
                                        intent.putExtra("result_code",12);
                                        intent.setClass(getActivity(), OrderDetailActivity.class);
                                        // Uses the fragment's own startActivityForResult, so the
                                        // result comes back to this fragment's onActivityResult.
                                        startActivityForResult(intent,1);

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
     * Refreshes a single row after a change: it fetches the list again with order_type "2" and
     * asks the adapter to replace the item at position, leaving the adapter in place.
     */
    private void Getdata2(final int position) {

        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/partakedeal");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_type", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            frOrderBean = gson.fromJson(result, FrOrderBean.class);
                            // No loading state is shown here. If the refetched list is null or
                            // empty, nothing changes and the adapter keeps its old rows.
                            if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                                // mDatas is swapped first, so later position lookups in the click
                                // handlers read the fresh list; replaceData receives the whole
                                // list plus the row index.
                                mDatas = frOrderBean.getDeal_order_list();
                               mAdapter.replaceData(mDatas,position);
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
     * Sends order_id and act_type to the change-order endpoint. The click handlers pass either
     * "cancel" or "del", and position is the row to update afterwards.
     */
    private void CancleOrder(String order_id, final String act_type, final int position) {
        RequestParams params = new RequestParams("https://api.crowdfund-app.example/settings/changeorder");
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
                                if (act_type.equals("del")){
                                    mAdapter.deleteItem(position);
                                }else {
                                    Getdata2(position);
                                }

                            }else {
                                // Any other status shows the server's info message as a toast and
                                // leaves the list unchanged.
                                SDToast.showToast(""+bean.getInfo());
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; only 12, the value given to the detail screen,
        // triggers a row refresh.
        switch (resultCode) {
            case 12:
                // Reads the row index back from the returned extras and refetches just that row.
                int position = data.getExtras().getInt("position");
                Getdata2(position);

                break;
            default:
                break;
        }

    }

    /**
     * Asks for confirmation first. The position is captured now, but mDatas is read only on
     * confirm, so the index applies to whatever list is current at that moment.
     */
    private void clickCancle(final int position){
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
    private void clickdelete(final int position){
        CustomDialog.confirm(getActivity(), "确定要删除订单?", "确定", "取消", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                CancleOrder(mDatas.get(position).getId(), "del", position);
            }
        }, null);
    }
}
