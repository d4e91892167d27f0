/*
 * Shows the signed-in user's project list from the uc_account_project interface in a
 * pull-to-refresh list that loads in both directions. Pulling down reloads page 1 and replaces the
 * list; pulling up asks for the next page and appends it. mPage and mTotalPage are shared by both
 * paths and are reset from the page info the server sends back. mListModel is the same list object
 * the adapter was built with, so it is changed in place and then handed back to the adapter. The
 * first load starts as soon as the view is created.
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
import com.midebex.zhongchou.adapter.UcAccountProjectOneAdapter;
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

public class UcAccountProjectLeftFragment extends BaseFragment implements InterfaceRefreshActivity {

    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    private UcAccountProjectOneAdapter mAdapter;
    private List<Deal_listModel> mListModel;
    /**
     * Page last requested or confirmed by the server; 0 until the first load, set to 1 by a
     * refresh and overwritten by the server's page number on success.
     */
    private int mPage = 0;
    /**
     * Page count reported by the server; while it is still 0, every pull-up ends at the
     * no-more-data toast without a request.
     */
    private int mTotalPage = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_uc_account_project_left_and_right, container, false);
        // Injection has to run before init(), because init uses mList, which the @ViewInject field
        // only receives here.
        ViewUtils.inject(this, view);

        this.init();

        return view;

    }


    private void init() {
        bindDefaultData();
        initPullListView();
    }


    private void bindDefaultData() {
        mListModel = new ArrayList<Deal_listModel>();
        mAdapter = new UcAccountProjectOneAdapter(mListModel, getActivity(), this);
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

        // Puts the list into refreshing state, which starts the first load through the pull-down
        // listener.
        mList.setRefreshing();
    }


    private void refreshData() {
        mPage = 1;
        requestUcAccountProjectData(false);
    }

    private void loadMoreData() {
        // Worked example: with mPage 2 and mTotalPage 2 this gives 3, so no request is sent and
        // mPage stays at 3 until the next refresh resets it to 1.
        mPage++;
        if (mPage > mTotalPage) {
            mList.onRefreshComplete();
            SDToast.showToast("亲!没有更多数据了!");
        } else {
            requestUcAccountProjectData(true);
        }
    }

    private void requestUcAccountProjectData(final boolean isLoadMore) {
        RequestModel model = new RequestModel();
        model.putAct("uc_account_project");
        model.putUser();
        model.put("page", mPage);
        SDRequestCallBack<Uc_account_projectActModel> callback = new SDRequestCallBack<Uc_account_projectActModel>() {
            // Set only when a model arrives with response code 1; any other outcome leaves it
            // false.
            private boolean mSucceeded = false;

            @Override
            public void onFinish() {
                // A load-more that did not succeed gives back the page it took, so the next
                // pull-up asks for the same page again; a refresh needs no rollback because it
                // always restarts at 1.
                if (isLoadMore && !mSucceeded) {
                    mPage--;
                }
                mList.onRefreshComplete();
            }

            @Override
            public void onSuccessModel(Uc_account_projectActModel actModel) {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            mSucceeded = true;
                            if (actModel.getPage() != null) {
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getDeal_list() != null
                                    && actModel.getDeal_list().size() > 0) {
                                // A refresh replaces the list and a load-more appends to it; an
                                // empty page leaves the list untouched and only shows a not-found
                                // toast.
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
        // Reached through InterfaceRefreshActivity; reloads from page 1 directly, without showing
        // the pull indicator.
        refreshData();
    }

    @Override
    public void refreshAct(String id, int position) {

    }

}
