/*
 * Shows one deal's investor records for type 2 in a pull-to-refresh list, using the same
 * uc_account_investor act as the inquiry fragment. The deal id comes from the host activity's
 * intent, and a refresh started in onCreateView loads page 1. Pull-down clears the rows at once
 * and reloads from page 1, while pull-up requests the next page until the server's page total is
 * passed. A load-more request puts mPage back before it is sent, and only a code-1 reply moves it
 * forward, so a failed page is asked for again on the next pull-up.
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
import com.midebex.zhongchou.adapter.Apply_list_threeAdapter;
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

public class Uc_accountProjectApplyList_withTheVoteFragment extends BaseFragment implements InterfaceRefreshActivity
{
    @ViewInject(R.id.list)
    private PullToRefreshListView mList;
    private List<Apply_list_investor_listModel> mListModel;
    private Apply_list_threeAdapter mAdapter;
    private String StrId;
    /**
     * Last page confirmed by a code-1 reply, except while a request is being built, when it
     * briefly holds the page to send.
     */
    private int mPage=0;
    private int mTotalPage=0;

    /**
     * Sent as the type field of every request from this fragment.
     */
    public static final int TYPE=2;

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
        // Deal id from the host activity's extra_id; it is sent as deal_id and is null when the
        // extra is absent.
        StrId=getActivity().getIntent().getStringExtra("extra_id");
    }

    private void bindDefaultData()
    {
        mListModel=new ArrayList<>();
        // The adapter receives this fragment as its InterfaceRefreshActivity, so it can ask for a
        // reload through refreshAct.
        mAdapter=new Apply_list_threeAdapter(mListModel,getActivity(),this);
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
        // page 1.
        mList.setRefreshing();
    }

    private void refreshData()
    {
        mPage=1;
        // Rows are emptied and the adapter is told before the request, so the list is blank while
        // page 1 loads and stays blank if it fails.
        mListModel.clear();
        mAdapter.updateListViewData(mListModel);
        requestUcAccountProjectData(false);
    }

    private void loadMoreData()
    {
        mPage++;
        // E.g. mPage 3 with mTotalPage 3 becomes 4, which is above the total, so no request is
        // made.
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
        // Page being asked for, kept so that a code-1 reply can restore it after the roll-back
        // below.
        final int requestedPage=mPage;
        RequestModel model=new RequestModel();
        model.putAct("uc_account_investor");
        model.putUser();
        // The page is written into the request before the roll-back at the end of this method, so
        // the server still gets the new page.
        model.put("page", mPage);
        model.put("deal_id", StrId);
        model.put("type",TYPE);
        SDRequestCallBack<Apply_listModel> callback=new SDRequestCallBack<Apply_listModel>()
        {
            @Override
            public void onFinish()
            {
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
                            // Undoes the roll-back; the server's own page numbers, if present,
                            // override it next.
                            mPage = requestedPage;
                            if (actModel.getPage() != null)
                            {
                                mPage = actModel.getPage().getPage();
                                mTotalPage = actModel.getPage().getPage_total();
                            }
                            if (actModel.getInvestor_list() != null
                                    && actModel.getInvestor_list().size() > 0)
                            {
                                // Nothing is cleared here because refreshData has already emptied
                                // the list, so each reply appends.
                                mListModel.addAll(actModel.getInvestor_list());
                                mAdapter.updateListViewData(mListModel);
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
        // A load-more puts mPage back to the last loaded page while the request is in flight. E.g.
        // loadMoreData raises 2 to 3, page 3 is sent, mPage returns to 2, and a code-1 reply sets
        // it to 3. On failure it stays 2, so the next pull-up retries page 3.
        if(isLoadMore)
        {
            mPage--;
        }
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
