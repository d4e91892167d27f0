/*
 * Lists the records that the uc_account_leader act returns for one deal in a pull-to-refresh list,
 * with no type field sent. The deal id is read from the host activity's intent, and a refresh
 * started in onCreateView loads page 1. Pull-down empties the rows and reloads from page 1, and
 * pull-up appends the next page until the server's page total is passed. mPage is raised before a
 * load-more request and put back in onFinish, unless a code-1 reply arrived or something else has
 * moved it since.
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
import com.midebex.zhongchou.adapter.Apply_list_fourAdapter;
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

public class Uc_accountProjectApplyListleadCastQualificationFragment extends BaseFragment implements InterfaceRefreshActivity
{
    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    private List<Apply_list_investor_listModel> mListModel;
    private Apply_list_fourAdapter mAdapter;
    private String StrId;
    private int mPage=0;
    /**
     * Stays 0 until a code-1 reply with page data, so an early pull-up sends no request.
     */
    private int mTotalPage=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.frag_uc_account_project_applylist,container,false);
        ViewUtils.inject(this, view);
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
        // Deal id from the host activity's extra_id, sent as deal_id; null when the extra is
        // absent.
        StrId=getActivity().getIntent().getStringExtra("extra_id");
    }

    private void bindDefaultData()
    {
        mListModel=new ArrayList<>();
        // The adapter gets this fragment for refreshAct callbacks; unlike the investor lists, no
        // deal image is passed to it.
        mAdapter=new Apply_list_fourAdapter(mListModel,getActivity(),this);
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
        // Starting a refresh from code runs the pull-down handler, which loads page 1.
        mList.setRefreshing();
    }

    private void refreshData()
    {
        mPage=1;
        // The list is blanked before the request, so stale rows never mix with the new first page.
        mListModel.clear();
        mAdapter.updateListViewData(mListModel);
        requestUcAccountProjectData(false);
    }

    private void loadMoreData()
    {
        // E.g. mPage 2 with mTotalPage 2 becomes 3, which is above the total, so only a toast is
        // shown.
        mPage++;
        if(mPage>mTotalPage)
        {
            mList.onRefreshComplete();
            SDToast.showToast("亲!没有更多数据了!");
        }else
        {
            requestUcAccountProjectData(true);
        }
    }

    private void requestUcAccountProjectData(final boolean isLoadMore)
    {
        RequestModel model=new RequestModel();
        model.putAct("uc_account_leader");
        model.putUser();
        model.put("page", mPage);
        model.put("deal_id", StrId);
        // Taken after the page is written, so onFinish can tell whether mPage still holds this
        // request's page.
        final int requestPage=mPage;
        SDRequestCallBack<Apply_listModel> callback=new SDRequestCallBack<Apply_listModel>()
        {
            // Set only by a code-1 reply; any other code or a missing model leaves it false, which
            // leads to a roll-back on load-more.
            private boolean mLoaded=false;

            @Override
            public void onFinish()
            {
                // Rolls a failed load-more back only while mPage still equals this request's page.
                // E.g. a pull-up raises 1 to 2, the request fails, and mPage returns to 1. If a
                // refresh has meanwhile set mPage to 1, the check fails and 1 is kept.
                if(isLoadMore && !mLoaded && mPage==requestPage)
                {
                    mPage--;
                }
                mList.onRefreshComplete();
            }

            @Override
            public void onSuccessModel(Apply_listModel actModel)
            {
                if(!SDInterfaceUtil.isActModelNull(actModel))
                {
                    switch (actModel.getResponse_code())
                    {
                        case 1:
                            mLoaded = true;
                            if (actModel.getPage() != null)
                            {
                                // The server's page and page total replace the local counters.
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getInvestor_list() != null
                                    && actModel.getInvestor_list().size() > 0)
                            {
                                // Appended without clearing, since refreshData empties the list
                                // before page 1 is asked for.
                                mListModel.addAll(actModel.getInvestor_list());
                                mAdapter.updateListViewData(mListModel);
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
        // Lets the adapter trigger a full reload from page 1.
        refreshData();
    }

    @Override
    public void refreshAct(String Msg, int position)
    {

    }
}
