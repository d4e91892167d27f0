/*
 * Shows a paged list of crowdfunding deals that match a search passed in through the launching
 * Intent, loaded from the server through InterfaceServer. The Intent supplies a SearchModel
 * holding the filters and an int type that picks the request action, and both are read once in
 * onCreate before the list is wired. A pull-down resets to page 1 and replaces the list, and a
 * pull-up asks for the next page and appends to it. mPage, mTotalPage and mListModel are shared
 * between these handlers and the request callback, which overwrites the paging numbers with the
 * server's values.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.Deal_listModelAapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.SearchModel;
import com.midebex.zhongchou.model.act.DealsActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity
{
	public static final String SEARCH_TYPE = "search_type";
	public static final String ACT_SEARCH_RESULT_EXTRA_SEARCHMODEL = "act_search_extra_searchmodel";
	@ViewInject(R.id.act_searchresult_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.act_searchresult_tv_key)
	private TextView mTv_key;
	@ViewInject(R.id.act_searchresult_list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.act_searchresult_ll_search)
	private LinearLayout mLl_search;
	
	/**
	 * Backing list shared with the adapter; the request callback clears it or appends to it and
	 * then hands it to the adapter again.
	 */
	private List<Deal_listModel> mListModel = new ArrayList<Deal_listModel>();
	private Deal_listModelAapter mAdapter = null;
	/**
	 * Page last requested or reported by the server, 0 until the first load. mTotalPage stays 0
	 * until a response carries page data, so a pull-up before that finds 1 > 0 and sends nothing.
	 */
	private int mPage = 0;
	private int mTotalPage = 0;
	/**
	 * 搜索类型
	 */
	private int search_type;
	
	/**
	 * 搜索信息实体类
	 */
	private SearchModel mSearchModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_searchresult);
		// Must come after setContentView so the annotated views exist, and before init, which uses
		// them.
		ViewUtils.inject(this);
		init();
	}
	
	private void init()
	{
		initIntentInfo();
		initTitle();
		bindDefaultData();
		initPullListView();
	}
	
	private void initIntentInfo()
	{
		// 0 selects the ordinary deals action and 1 the equity action in requestDealsInterface; 0
		// is also the value used when the extra is absent.
		search_type = getIntent().getIntExtra(SEARCH_TYPE, 0);
		
		mSearchModel = (SearchModel) getIntent().getSerializableExtra(ACT_SEARCH_RESULT_EXTRA_SEARCHMODEL);
		// Without a SearchModel no request is ever sent, because requestDealsInterface checks it
		// again.
		if(mSearchModel != null)
		{
			String key = mSearchModel.getKey();
			if(!TextUtils.isEmpty(key))
			{
				mTv_key.setText(key);
			}else
			{
				// An empty key hides the row that would show the search text.
				mLl_search.setVisibility(View.GONE);
			}
		}
	}
	
	private void initTitle()
	{
		mTitle.setTitle("搜索结果");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{

			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
		mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener()
		{

			@Override
			public void onRightBtnClick(View button)
			{
				// Closing this screen after starting the search screen keeps it off the back stack
				// beneath the new search.
				startActivity(new Intent(SearchResultActivity.this, SearchActivity.class));
				finish();
			}
		});
		mTitle.setRightImage(R.drawable.ic_search);
	}
	
	private void bindDefaultData()
	{
		mAdapter = new Deal_listModelAapter(mListModel,this);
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
		
		// Puts the list into its refreshing state, which is how the first page is requested;
		// nothing else calls refreshData before a user pull.
		mList.setRefreshing();
	}
	
	private void refreshData()
	{
		mPage = 1;
		requestDealsInterface(false);
	}
	
	private void loadMoreData()
	{
		// The page is incremented before the check. With mPage 3 and mTotalPage 3 it becomes 4,
		// nothing is sent, and the spinner is stopped here because no callback will stop it. mPage
		// stays at 4 until a pull-down resets it to 1.
		mPage++;
		if(mPage > mTotalPage)
		{
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		}else
		{
			requestDealsInterface(true);
		}
	}
	
	private void requestDealsInterface(final boolean isLoadMore)
	{
		if(mSearchModel != null)
		{
			RequestModel model = new RequestModel();
			if(search_type == 0)//普通交易
			{
				model.putAct("deals");
				model.put("id", mSearchModel.getId());
				model.put("page", mPage);
				model.put("state", mSearchModel.getStatus_format());
				model.put("key", mSearchModel.getKey());
			}else if(search_type == 1)//股权众筹
			{
				model.putAct("equity_deals");
				model.put("cate_id", mSearchModel.getId());
				model.put("page", mPage);
				model.put("state", mSearchModel.getEquity_status());
				model.put("key", mSearchModel.getKey());
			}
			
			SDRequestCallBack<DealsActModel> callback = new SDRequestCallBack<DealsActModel>()
			{

				@Override
				public void onFinish()
				{
					mList.onRefreshComplete();
				}

				@Override
				public void onSuccessModel(DealsActModel actModel)
				{
					if(!SDInterfaceUtil.isActModelNull(actModel))
					{
						switch (actModel.getResponse_code())
						{
						// Only response code 1 changes the list; other codes leave the list and
						// the paging counters as they were.
						case 1:
							if(actModel.getPage() != null)
							{
								// The server's page numbers replace the local counter, so the next
								// pull-up continues from the page actually returned.
								mPage = actModel.getPage().getPage();
								mTotalPage = actModel.getPage().getPage_total();
							}
							
							// A pull-down replaces the list and a pull-up appends to it. An empty
							// or missing page keeps whatever is already shown and only raises a
							// toast.
							if(actModel.getDeal_list() != null && actModel.getDeal_list().size() > 0)
							{
								if(!isLoadMore)
								{
									mListModel.clear();
								}
								mListModel.addAll(actModel.getDeal_list());
								mAdapter.updateListViewData(mListModel);
							}else
							{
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
	}
	
}
