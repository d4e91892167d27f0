/*
 * Shows the investors of one project in a pull-to-refresh list. They are read from
 * uc_account_investor with type 1 and the project id taken from the host activity's intent.
 * Pull-down empties the list at once and reloads from page 1; pull-up appends the next page until
 * mTotalPage, as reported by the server, is passed. mListModel is the list the adapter was built
 * with, so it is changed in place and handed back to the adapter. Each loaded page also passes the
 * project image to the adapter.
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
import com.midebex.zhongchou.adapter.Apply_list_twoAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceRefreshActivity;
import com.midebex.zhongchou.model.Apply_listModel;
import com.midebex.zhongchou.model.Apply_list_investor_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class Uc_accountProjectApplyList_collarVoteFragment extends BaseFragment implements InterfaceRefreshActivity {

    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    private Apply_list_twoAdapter mAdapter;
    private List<Apply_list_investor_listModel>  mListModel;
    private int mPage = 0;
    private int mTotalPage = 0;
    /**
     * Project id sent as deal_id; read from the host activity's "extra_id" extra, so it is null
     * when that extra is absent.
     */
    private String StrId;
    /**
     * Sent as the type parameter of every request made by this list.
     */
    public static final int TYPE = 1;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_uc_account_project_applylist, container, false);
        ViewUtils.inject(this, view);

        this.init();

        return view;

    }


    private void init()
    {
        initIntent();
        bindDefaultData();
        initPullListView();
    }


    private void initIntent()
    {
        StrId = getActivity().getIntent().getStringExtra("extra_id");
    }


    private void bindDefaultData() {
        mListModel=new ArrayList<>();
        mAdapter = new Apply_list_twoAdapter(mListModel, getActivity(), this);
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

        mList.setRefreshing();
    }


    private void refreshData() {
        mPage = 1;
        // The list is emptied before the request rather than when the reply arrives, so a failed
        // reload leaves it empty; this is also why the success path below always appends.
        mListModel.clear();
        mAdapter.updateListViewData(mListModel);
        requestUcAccountProjectData(false);
    }

    private void loadMoreData() {
        // Worked example: with mPage 3 and mTotalPage 3 this gives 4, so no request is made and
        // mPage stays at 4 until a refresh resets it.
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
        model.putAct("uc_account_investor");
        model.putUser();
        model.put("page", mPage);
        model.put("deal_id",StrId);
        model.put("type",TYPE);

        SDRequestCallBack<Apply_listModel> callback = new SDRequestCallBack<Apply_listModel>() {
            private boolean mSucceeded = false;

            @Override
            public void onFinish() {
                // A load-more that got no model back restores the page, so the next pull-up asks
                // for the same page again.
                if (isLoadMore && !mSucceeded) {
                    mPage--;
                }
                mList.onRefreshComplete();
            }

            @Override
            public void onSuccessModel(Apply_listModel actModel) {
                // Set as soon as any model arrives, before the response code is checked, so
                // onFinish rolls a load-more back only when no model reached this callback.
                mSucceeded = true;
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            // Server page info overrides the local counter when present.
                            if (actModel.getPage() != null) {
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getInvestor_list() != null
                                    && actModel.getInvestor_list().size() > 0) {
                                // Always appends, for a refresh too, because refreshData has
                                // already emptied the list.
                                mListModel.addAll(actModel.getInvestor_list());
                                mAdapter.updateListViewData(mListModel);
                                // The project image from the reply's deal is handed to the adapter
                                // with every loaded page.
                                mAdapter.setImage(actModel.getDeal().getImage());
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
        // Reached through InterfaceRefreshActivity; clears the list and reloads from page 1
        // without showing the pull indicator.
        refreshData();
    }

    @Override
    public void refreshAct(String id, int position) {

    }

}
