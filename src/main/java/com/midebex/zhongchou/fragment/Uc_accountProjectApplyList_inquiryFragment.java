/*
 * Shows the pages of investor records for one deal in a pull-to-refresh list, fetched with act
 * uc_account_investor and type 0. onCreateView reads the deal id from the host activity's intent,
 * binds an adapter over an empty list and starts a refresh, which loads page 1. Pulling down
 * reloads from page 1, and pulling up asks for the next page until the server's page total is
 * passed. mPage and mTotalPage are shared between the pull handlers and the reply callback. The
 * callback takes the server's page numbers as given and puts a load-more page number back when no
 * reply model arrives.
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
import com.midebex.zhongchou.adapter.Apply_list_oneAdapter;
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

public class Uc_accountProjectApplyList_inquiryFragment extends BaseFragment implements InterfaceRefreshActivity
{
    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    /**
     * Backing rows for mAdapter; the same list instance is handed to the adapter and then refilled
     * in place.
     */
    private List<Apply_list_investor_listModel> mListModel;
    private Apply_list_oneAdapter mAdapter;
    private String StrId;
    /**
     * Page counter: set to 1 by a refresh, raised by one for each pull-up, and overwritten by the
     * page the server reports.
     */
    private int mPage=0;
    /**
     * Stays 0 until a code-1 reply carries page data, so a pull-up before that finds mPage above
     * it and sends no request.
     */
    private int mTotalPage=0;

    public static final int TYPE=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.frag_uc_account_project_applylist,container,false);
        ViewUtils.inject(this, view);
        // init must run after ViewUtils.inject, because its steps use the injected mList.
        init();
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
        // getStringExtra gives null when the host intent has no extra_id; the value is sent as
        // deal_id on every request.
        StrId=getActivity().getIntent().getStringExtra("extra_id");
    }

    private void bindDefaultData()
    {
        mListModel=new ArrayList<>();
        // The adapter receives this fragment as its InterfaceRefreshActivity, so it can ask for a
        // reload through refreshAct.
        mAdapter=new Apply_list_oneAdapter(mListModel,getActivity(),this);
        mList.setAdapter(mAdapter);
    }

    private void initPullListView()
    {
        mList.setMode(PullToRefreshBase.Mode.BOTH);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                loadMoreData();
            }
        });
        // Starting a refresh from code makes the library run the pull-down handler, which loads
        // the first page.
        mList.setRefreshing();
    }

    private void refreshData()
    {
        // Rows are not cleared here; the reply handler clears them only once a non-empty page
        // arrives.
        mPage=1;
        requestUcAccountProjectData(false);
    }

    private void loadMoreData()
    {
        // The page is raised before the check; e.g. mPage 2 with mTotalPage 2 becomes 3, which is
        // above the total, so only a toast is shown.
        mPage++;
        if(mPage>mTotalPage)
        {
            SDToast.showToast("亲!没有更多数据了!");
            // No request is sent on this path, so nothing else would end the pull-up indicator's
            // refreshing state.
            mList.onRefreshComplete();
        }else
        {
            requestUcAccountProjectData(true);
        }
    }

    private void requestUcAccountProjectData(final boolean isLoadMore)
    {
        RequestModel model=new RequestModel();
        model.putAct("uc_account_investor");
        model.putUser();
        // mPage is copied into the request here, so later changes to it do not alter the page
        // sent.
        model.put("page", mPage);
        model.put("deal_id", StrId);
        model.put("type",TYPE);
        SDRequestCallBack<Apply_listModel> callback=new SDRequestCallBack<Apply_listModel>()
        {
            // Set as soon as any reply model reaches onSuccessModel, whatever its response code;
            // onFinish reads it.
            private boolean mReceived=false;

            @Override
            public void onFinish()
            {
                mList.onRefreshComplete();
                // A load-more that got no model puts the counter back, so the next pull-up asks
                // for the same page again; e.g. a failed page 3 returns mPage to 2.
                if(isLoadMore && !mReceived)
                {
                    mPage--;
                }
            }

            @Override
            public void onSuccessModel(Apply_listModel actModel)
            {
                mReceived=true;
                // Only response code 1 is acted on; other codes fall through the switch with no
                // effect here.
                if(!SDInterfaceUtil.isActModelNull(actModel))
                {
                    switch (actModel.getResponse_code())
                    {
                        case 1:
                            // The server's page and page total replace the local counters, so a
                            // reply can correct mPage.
                            if (actModel.getPage() != null)
                            {
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getInvestor_list() != null
                                    && actModel.getInvestor_list().size() > 0)
                            {
                                // A refresh replaces the rows, while a load-more appends to them.
                                if (!isLoadMore)
                                {
                                    mListModel.clear();
                                }
                                mListModel.addAll(actModel.getInvestor_list());
                                mAdapter.updateListViewData(mListModel);
                                // getDeal is read only on this path and gives the adapter the deal
                                // image shown with the list.
                                mAdapter.setImage(actModel.getDeal().getImage());
                            } else
                            {
                                SDToast.showToast("未找到数据!");
                            }
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }

    @Override
    public void refreshAct()
    {
        refreshData();
    }

    @Override
    public void refreshAct(String Msg, int position)
    {

    }
}
