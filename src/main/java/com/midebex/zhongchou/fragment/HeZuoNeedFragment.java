/*
 * Lists the current user's own cooperation entries in a paged, pull-to-refresh list and lets the
 * user open, edit or delete each one. onCreateView finds the views by id, then initDatas wires the
 * adapter, the refresh and load-more listener and the row callbacks, and posts an automatic first
 * refresh. Getdata posts a page request, and handleData fills the adapter. Deleting asks for
 * confirmation through CustomDialog, then posts the entry's id and removes the row only when the
 * response status is 1. The page field is shared by the listeners and is rolled back when a
 * load-more fails.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.CollaborateDetailActivity;
import com.midebex.zhongchou.activity.PublishingCooperationActivity;
import com.midebex.zhongchou.adapter.recycle.HeZuoRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.frgbean.HeZuoBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HeZuoNeedFragment extends BaseFragment {


    EmptyLayout mErrorLayout;
    RecyclerView recyclerView;
    RecyclerRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the last requested page. Refresh resets it, load-more advances it, and a
     * failed load-more steps it back.
     */
    private int page = 1;

    HeZuoRecycleViewAdapter mAdapter;

    private int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_red,container,false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.red1);

        initDatas();
        // Retrying from the error layout restarts at page 1 and replaces the list.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                Getdata(1, true);
            }
        });

        return view;
    }

    public void initDatas() {

        mAdapter = new HeZuoRecycleViewAdapter(getActivity());
        // This layout manager replaces the one set in onCreateView, so it is the one in effect.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        //下拉刷新
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Refresh always asks for page 1 with clearing, so the list is replaced rather
                // than extended.
                page = 1;
                Getdata(1, true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onError steps it back if the request fails.
                page = page + 1;
                Getdata(page, false);
            }
        });

        // Rows report edit and delete taps by adapter position.
        mAdapter.setOnItemChangeClickListener(new HeZuoRecycleViewAdapter.onItemChangeListener() {
            @Override
            public void onDeleteClick(int position) {
                clickdelete(position);
            }

            @Override
            public void onEditClick(int position) {
                // Opens the publishing screen for this entry, passing its id as "cate_id" along
                // with the "cate" and "cate_user" markers.
                Intent editIntent=new Intent();
                editIntent.putExtra("cate","hezuo");
                editIntent.putExtra("cate_user","hezuo");
                editIntent.putExtra("cate_id",mAdapter.getItems().get(position).getId());
                editIntent.setClass(getActivity(),PublishingCooperationActivity.class);
                startActivity(editIntent);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Uses the same "collaborate_id" extra as the category list, so one detail screen
                // serves both lists.
                Intent intent = new Intent();
                String ids = mAdapter.getItems().get(position).getId();
                intent.putExtra("collaborate_id", ids);
                intent.setClass(getActivity(), CollaborateDetailActivity.class);
                startActivity(intent);
            }
        });


        // 自动加载-第一次
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Deferred until the layout is attached; onRefresh drives onRefreshing and loads
                // page 1.
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });

    }

    //获取网络数据
    private void Getdata(final int page, final Boolean clearData) {
        // The page size is fixed at 10 here and must match the end-of-list threshold in
        // handleData.
        String url = "https://api.crowdfund.example/" + "settings/cooperationlist";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page_size", "" + 10);
        params.addBodyParameter("page", "" + page);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                HeZuoBean bean = gson.fromJson(result, HeZuoBean.class);

                // A non-empty list is appended or replaces the rows. An empty list on page 1 shows
                // the no-data message; on a later page it only changes the adapter's state.
                if (bean.getData().getCooperation_list() != null && bean.getData().getCooperation_list().size() > 0) {
                    handleData(bean.getData().getCooperation_list(), clearData);
                } else {
                    if (page != 1) {
                        //没有加载更多了
                        mAdapter.setState(1, true);
                    } else {
                        mErrorLayout.setNoDataContent("您没有发布合作需求");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                }
                // Ends the refresh layout's loading indicator.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // A failed refresh shows the error layout. A failed load-more only steps page
                // back; for example, if page 2 fails, the field returns to 1.
                if (clearData) {
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    HeZuoNeedFragment.this.page = page - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.onComplete();
            }
        });
    }

    private void handleData(List<HeZuoBean.DataBean.CooperationListBean> comments, boolean clearData) {
        // Clearing first makes a refresh replace the rows instead of adding to them.
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // Checks the total count against the fixed size of 10. For example, 4 rows after page 1
        // sets state 1, while 10 rows does not.
        if (mAdapter.getItems().size() < 10)
            mAdapter.setState(1, true);

    }

    /**
     * The row position is captured at tap time, and deletion runs only if the user confirms; no
     * listener is set for cancelling.
     */
    private void clickdelete(final int position) {
        CustomDialog.confirm(getActivity(), "确定要删除订单?", "确定",
                "取消", new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        // The id is read from the adapter when the user confirms, using the
                        // captured position.
                        Delete(mAdapter.getItems().get(position).getId(),position);
                    }
                }, null);

    }

    /**
     * Deletes one cooperation entry on the server and, on success, removes its row at the given
     * position.
     */
    private void Delete(String order_id,final int position) {

        String url = "https://api.crowdfund.example/" + "settings/cooperationdelete";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The id is sent as the query-string parameter cooperation_id, even though the request is
        // a POST.
        params.addQueryStringParameter("cooperation_id", order_id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    // Status 1 removes the row; any other status shows the server's info text as a
                    // toast.
                    if (bean.getStatus() == 1){
                        mAdapter.removeItem(position);
                        // Redraws the whole list so that positions captured by later taps match
                        // the rows after the removal.
                        mAdapter.notifyDataSetChanged();
                    }else{
                        SDToast.showToast("" + bean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    // A failure while parsing or updating is caught and only logged, so the list
                    // is left unchanged.
                    LogUtils.showErrorTip(e.getCause());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Error type 1 is set here, as in the list request's onError.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Nothing extra is done once the delete request completes.
            @Override
            public void onFinished() {
            }
        });

    }

}
