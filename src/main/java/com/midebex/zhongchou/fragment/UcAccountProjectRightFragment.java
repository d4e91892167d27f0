/*
 * Lists the user's investments, requested through uc_account_project with a second act of invest,
 * in a pull-to-refresh list that reloads page 1 on pull-down and appends the next page on pull-up.
 * mPage moves forward only once a page has actually loaded. The load-more path builds its request
 * with the next page, and the success callback restores that page from a captured copy.
 * mTotalPage, reported by the server, caps how far pull-up may go. mListModel is the list the
 * adapter was built with, so it is changed in place.
 */
package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.UcAccountProjectTwoAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Uc_account_projectActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class UcAccountProjectRightFragment extends BaseFragment implements InterfaceRefreshActivity {

    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    private UcAccountProjectTwoAdapter mAdapter;
    private List<Deal_listModel> mListModel;
    /**
     * Page confirmed by the last successful load; 0 before the first load.
     */
    private int mPage = 0;
    private int mTotalPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_uc_account_project_left_and_right, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;

    }

    private void init() {
        bindDefaultData();
        initPullListView();
    }

    private void bindDefaultData() {
        mListModel = new ArrayList<Deal_listModel>();
        mAdapter = new UcAccountProjectTwoAdapter(mListModel, getActivity(),mList, this);
        mList.setAdapter(mAdapter);
    }

    private void initPullListView() {
        mList.setMode(PullToRefreshBase.Mode.BOTH);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });

        // Starts the first load through the pull-down listener.
        mList.setRefreshing();
    }

    private void refreshData() {
        mPage = 1;
        requestUcAccountProjectData(false);
    }

    private void loadMoreData() {
        // Worked example: mPage 2 and mTotalPage 3 give 3, the request is built for page 3, then
        // mPage drops back to 2; a success sets it to 3, while a failure leaves it at 2 so the
        // next pull-up retries page 3.
        mPage++;
        // Once the cap is passed the counter is left one past it, for example 4 with 3 pages,
        // until a refresh resets it to 1.
        if (mPage > mTotalPage) {
            mList.onRefreshComplete();
            SDToast.showToast("亲!没有更多数据了!");
        } else {
            requestUcAccountProjectData(true);
            // The request already holds the page number; the counter only advances on success.
            mPage--;
        }
    }

    private void requestUcAccountProjectData(final boolean isLoadMore) {
        RequestModel model = new RequestModel();
        model.putActAndAct_2("uc_account_project", "invest");
        model.putUser();
        model.put("page", mPage);
        // Captured because mPage has already been stepped back by the time the response arrives.
        final int requestPage = mPage;
        SDRequestCallBack<Uc_account_projectActModel> callback = new SDRequestCallBack<Uc_account_projectActModel>() {
            @Override
            public void onFinish() {
                mList.onRefreshComplete();
            }

            @Override
            public void onSuccessModel(Uc_account_projectActModel actModel) {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            // Restores the page this request asked for; the server's own page
                            // info, when present, then overrides it.
                            mPage = requestPage;
                            if (actModel.getPage() != null) {
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getDeal_list() != null
                                    && actModel.getDeal_list().size() > 0) {
                                // A refresh replaces the list and a load-more appends; an empty
                                // page leaves the list as it is and shows a not-found toast.
                                if (!isLoadMore) {
                                    mListModel.clear();
                                }
                                mListModel.addAll(actModel.getDeal_list());
                                mAdapter.updateListViewData(mListModel);
                            } else {
                                SDToast.showToast("未找到数据!");
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }


    @Override
    public void refreshAct() {
        // This goes through setRefreshing rather than calling refreshData, so the pull indicator
        // shows while the reload from page 1 runs.
        mList.setRefreshing();
    }

    @Override
    public void refreshAct(String id, int position) {

    }

}
