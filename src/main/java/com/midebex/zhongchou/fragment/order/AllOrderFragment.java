/*
 * Lists the orders fetched with order_type 0 as a one-column list and lets each row be paid,
 * opened, cancelled or deleted. Getdata runs once the view exists and again when the error overlay
 * is tapped: it posts to the deal endpoint, parses the reply with Gson into FrOrderBean, and
 * either builds a fresh AllOrderAdapter over that list or shows the no-data state. Cancel and
 * delete first go through a confirm dialog and then to CancleOrder. On success a delete removes
 * the row from the adapter, while a cancel refetches the list through Getdata2. Getdata2 also runs
 * when the detail screen comes back with result code 11. mDatas and mAdapter are set only by a
 * non-empty Getdata result, and every row handler reads them.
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
 * The xUtils ContentView and ViewInject annotations bind the layout and the two views below;
 * nothing in this class touches those views before onViewCreated.
 */
@ContentView(R.layout.frag_allstore)
public class AllOrderFragment extends BaseFragment {


    /**
     * Overlay that switches between the loading, hidden, no-data and network-error states; tapping
     * it retries the first load.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;

    private ProjectFragAdapter adapter;
    AllOrderAdapter mAdapter;

    /**
     * Rows from the last non-empty Getdata; the pay, detail, cancel and delete handlers index it
     * by the adapter position they are given.
     */
    List<FrOrderBean.DealOrderListBean> mDatas;

    /**
     * Latest parsed reply, overwritten by both Getdata and Getdata2.
     */
    FrOrderBean frOrderBean;


    private int page = 1;
    private int limit = 15;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load starts as soon as the view exists, so the injected views are already
        // bound.
        Getdata();

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the inherited mState to 1 before reloading from scratch.
                mState = 1;
                Getdata();
            }
        });
    }

    private void Getdata() {

        // Loading stays visible until onSuccess hides it or an error state replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/partakedeal");
        // The token is read from the logged-in user, so a user must be logged in before any
        // request here runs.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // order_type 0 decides which orders this fragment lists; Getdata2 sends the same value, so
        // the refetched list matches the rows already on screen.
        params.addQueryStringParameter("order_type", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    // The overlay is hidden before parsing, so if parsing fails below, the catch
                    // block moves it straight to the network-error state.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    Gson gson = new Gson();

                    frOrderBean = gson.fromJson(result, FrOrderBean.class);

                    if (page == 1) {

                    }

                    // A null list and an empty list both lead to the no-data state.
                    if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                        mDatas = frOrderBean.getDeal_order_list();
                        // A new adapter and listener are built on every non-empty load, replacing
                        // any earlier ones.
                        mAdapter = new AllOrderAdapter(getActivity(), mDatas);
                        mAdapter.setOnItemDeleteClickListener(new AllOrderAdapter.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(final int position) {

                                clickdelete(position);

                            }

                            @Override
                            public void onCancleClick(final int position) {

                                clickCancle(position);

                            }

                            @Override
                            public void onPayClick(int position) {

                                // Pay opens the order confirmation screen with the row's deal item
                                // id as project_id plus its order id; no result is awaited.
                                String item_id = mDatas.get(position).getDeal_item_id();
                                Intent intent = new Intent();
                                intent.putExtra("project_id", item_id);
                                intent.putExtra("order_id", mDatas.get(position).getId());
                                intent.setClass(getActivity(), ProjectOrderSureActivity.class);
                                getActivity().startActivity(intent);

                            }

                            @Override
                            public void onDetailClick(int position) {

                                // Detail is started for a result with the row position and result
                                // code 11, so onActivityResult can refresh that row when the same
                                // code comes back.
                                Intent intent = new Intent();
                                String item_id = mDatas.get(position).getDeal_item_id();
                                intent.putExtra("order_id", mDatas.get(position).getId());
                                intent.putExtra("item_id", item_id);
                                intent.putExtra("position", position);
                                intent.putExtra("result_code", 11);
                                intent.setClass(getActivity(), OrderDetailActivity.class);
                                startActivityForResult(intent, 1);

                            }
                        });
                        // Span count 1 with vertical orientation gives a plain single-column list.
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(mAdapter);

                    } else {
                        mErrorLayout.setNoDataContent("暂无订单");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }


                    onFinished();
                } catch (Exception e) {
                    // Any exception while parsing or binding, such as a null parse result, is
                    // logged and then shown as a network error through onError with a null
                    // throwable.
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
     * Refetches the same list without showing the loading overlay and passes it, with the row
     * position, to replaceData on the existing adapter. It needs mAdapter from an earlier
     * non-empty Getdata, and a null or empty reply leaves the screen unchanged.
     */
    private void Getdata2(final int position) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/partakedeal");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_type", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Gson gson = new Gson();

                    frOrderBean = gson.fromJson(result, FrOrderBean.class);

                    if (frOrderBean.getDeal_order_list() != null && frOrderBean.getDeal_order_list().size() > 0) {

                        mAdapter.replaceData(frOrderBean.getDeal_order_list(), position);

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


    /**
     * Posts one order id with act_type ("del" or "cancel" from the click handlers) to the change
     * endpoint; status 1 means success, and any other status shows the server's info text as a
     * toast.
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

                        // A delete only drops the row at position from the adapter, whereas a
                        // cancel refetches the whole list through Getdata2.
                        if (act_type.equals("del")) {

                            mAdapter.deleteItem(position);

                        } else {

                            Getdata2(position);

                        }

                    } else {

                        // The string concatenation turns a null info into the text null instead of
                        // throwing.
                        SDToast.showToast("" + bean.getInfo());

                    }

                    onFinished();
                } catch (Exception e) {
                    // Unlike the list loads, a failure here is only logged and the overlay is left
                    // unchanged.
                    LogUtils.showErrorTip(e.getCause());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.showErrorTip(ex);
                // A failed change request still switches the whole screen to the network-error
                // state.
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

        // The switch is on the result code, not on request code 1; 11 matches the result_code
        // extra that this fragment put into the detail intent.
        switch (resultCode) {

            case 11:
                // position is the row that opened the detail screen, so only that row is handed to
                // replaceData.
                int position = data.getExtras().getInt("position");
                Getdata2(position);
                break;

            default:
                break;

        }
    }

    /**
     * The order id is read from mDatas only after the user confirms, using the position captured
     * when the row was tapped.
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
     * Same flow as clickCancle, but act_type del makes CancleOrder remove the row locally instead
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
