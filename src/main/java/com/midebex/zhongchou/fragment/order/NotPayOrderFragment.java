/*
 * Lists the orders fetched with order_type 1 in a one-column list and lets each row be paid,
 * opened, cancelled or deleted. Getdata runs when the view is created and when the error overlay
 * is tapped. It posts to the deal endpoint and parses the reply into FrOrderBean, then either
 * builds a fresh AllOrderAdapter or shows the no-data message. Cancel and delete confirm with a
 * dialog and then call CancleOrder, which on success drops the row for a delete or refetches
 * through Getdata2 for a cancel. Getdata2 also runs when the detail screen returns result code 13,
 * and it replaces mDatas and mAdapter's rows with the fresh list.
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

/**
 * The xUtils annotations bind the shared order-list layout and the two views below; they are first
 * used in onViewCreated.
 */
@ContentView(R.layout.frag_allstore)
public class NotPayOrderFragment extends BaseFragment {

    /**
     * Overlay for the loading, hidden, no-data and network-error states; a tap on it restarts
     * Getdata.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;

    private ProjectFragAdapter adapter;
    AllOrderAdapter mAdapter;

    /**
     * Current rows; Getdata and Getdata2 both assign it, and every row handler indexes it by
     * adapter position.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;

    /**
     * Most recent parsed reply from either list request.
     */
    FrOrderBean frOrderBean;


    private int page = 1;
    private int limit = 15;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading begins once the view exists, after the injected views are available.
        Getdata();

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the inherited mState to 1 before loading again.
                mState = 1;
                Getdata();
            }
        });
    }

    private void Getdata() {

        // The loading state holds until the reply is handled or an error state replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/partakedeal");
        // Every request takes its token from the logged-in user, so a user must be logged in when
        // this fragment loads.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // order_type 1 selects this fragment's list; it is the only request difference from the
        // order_type 0 list.
        params.addQueryStringParameter("order_type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    // Hiding the overlay first means a parse failure below ends in the
                    // network-error state set by the catch block.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    Gson gson = new Gson();

                    frOrderBean = gson.fromJson(result, FrOrderBean.class);

                    if (page == 1) {

                    }

                    // Both a null list and an empty list show the no-data message instead of a
                    // list.
                    if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                        mDatas = frOrderBean.getDeal_order_list();
                        // Each non-empty load builds a new adapter and listener, discarding the
                        // previous ones.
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
                                // Pay starts the order confirmation screen with project_id set to
                                // the row's deal item id and order_id set to its id, with no
                                // result expected.
                                String item_id = mDatas.get(position).getDeal_item_id();
                                Intent intent = new Intent();
                                intent.putExtra("project_id", item_id);
                                intent.putExtra("order_id", mDatas.get(position).getId());
                                intent.setClass(getActivity(), ProjectOrderSureActivity.class);
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void onDetailClick(int position) {

                                // Detail is opened for a result and carries the row position and
                                // result code 13, which onActivityResult matches to refresh that
                                // row.
                                Intent intent = new Intent();
                                String item_id = mDatas.get(position).getDeal_item_id();
                                intent.putExtra("order_id", mDatas.get(position).getId());
                                intent.putExtra("item_id", item_id);
                                intent.putExtra("position", position);
                                intent.putExtra("result_code", 13);
                                intent.setClass(getActivity(), OrderDetailActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        });
                        // One span in a vertical staggered grid makes a single-column list.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);

                    } else {
                        mErrorLayout.setNoDataContent("暂无订单");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }


                    onFinished();
                } catch (Exception e) {
                    // Any exception in parsing or binding, such as a null parse result, is logged
                    // and then reported through onError with a null throwable, which shows the
                    // network error.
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


    /**
     * Silent refetch used after a cancel or a returning detail screen; it needs the adapter from a
     * non-empty Getdata. A null or empty reply changes nothing on screen and shows no empty state.
     */
    private void Getdata2(final int position) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/partakedeal");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // This refresh sends the same order_type "1" as the first load, so mDatas stays the
        // list of unpaid orders.
        params.addQueryStringParameter("order_type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Gson gson = new Gson();

                    frOrderBean = gson.fromJson(result, FrOrderBean.class);

                    if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                        // Reassigning mDatas keeps the click handlers, which read mDatas, in step
                        // with the refreshed rows.
                        mDatas = frOrderBean.getDeal_order_list();
                        mAdapter.replaceData(mDatas, position);
                        // A cancelled order leaves the unpaid list, so every row is redrawn.
                        mAdapter.notifyDataSetChanged();

                    }

                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse or binding failure here switches the whole screen to the network
                    // error, even though the old rows are still in place.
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


    /**
     * Sends one order id and act_type, either del or cancel, to the change endpoint; only status 1
     * counts as success, and other statuses show the returned info as a toast.
     */
    private void CancleOrder(String order_id, final String act_type, final int position) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/changeorder");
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

                    if (bean.getStatus() == 1) {

                        // A delete removes only the row at position from the adapter; a cancel
                        // reloads the whole list through Getdata2.
                        if (act_type.equals("del")) {

                            mAdapter.deleteItem(position);

                        } else {

                            Getdata2(position);

                        }

                    } else {

                        // Concatenating with a string shows a null info as the text null rather
                        // than throwing.
                        SDToast.showToast("" + bean.getInfo());

                    }

                    onFinished();
                } catch (Exception e) {
                    // Failures here are only logged and the overlay is not changed.
                    LogUtils.showErrorTip(e.getCause());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.showErrorTip(ex);
                // A network failure of the change request still puts the whole screen into the
                // error state.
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
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switch tests the result code rather than request code 1; 13 is the value this
        // fragment put in the result_code extra.
        switch (resultCode) {

            case 13:
                // The returned position names the row that opened the detail screen, and Getdata2
                // passes it on to replaceData.
                int position = data.getExtras().getInt("position");
                Getdata2(position);
                break;

            default:
                break;

        }
    }

    /**
     * The order id is looked up in mDatas only after confirmation, using the position captured at
     * tap time.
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
     * Mirrors clickCancle with act_type del, so a successful reply removes the row without a
     * refetch.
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
