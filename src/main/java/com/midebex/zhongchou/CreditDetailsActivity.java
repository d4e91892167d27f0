/*
 * Shows the user's credit point total and a paged log of point changes in a pull-to-refresh list.
 * Pulling down reloads from page 1, and pulling up asks for the next page until the server's page
 * total is passed. Each uc_point_log reply updates the page counters and adds its entries to the
 * list the adapter holds. After every request an empty-message view is shown or hidden depending
 * on whether the list has entries.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.CreditDetailsAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.model.act.UcPointLogActModel;
import com.midebex.zhongchou.utils.SDCollectionUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用--明细
 */
public class CreditDetailsActivity extends BaseActivity
{
	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mSdtvTitle;
	@ViewInject(R.id.tv_point)
	private TextView mTvPoint;
	@ViewInject(R.id.tv_empty)
	private TextView mTvEmpty;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	
	private CreditDetailsAdapter mAdapter;
	
	/**
	 * Page 0 means nothing has loaded yet; both counters are overwritten from each successful
	 * reply's page info.
	 */
	private int mPage = 0;
	private int mTotalPage = 0;
	/**
	 * The same list instance is given to the adapter, so it is cleared and filled in place.
	 */
	private List<LogListItemModel> mListModel = new ArrayList<LogListItemModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_credit_details);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		initTitle();
		initInfo();
		initPullListView();
		bindDefaultData();
	}
	
	private void initInfo()
	{
		UcCenterActModel model = App.getApplication().getUcCenterActModel();
		if (model != null) 
		{
			SDViewBinder.setViewText(mTvPoint, model.getPoint());
		}
	}
	
	private void initTitle()
	{
		mSdtvTitle.setTitle("信用明细");
		mSdtvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mSdtvTitle.setLeftButton(getResources().getString(R.string.backtrack),R.drawable.ic_header_left, null);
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
		// Called after the listener is set, so the first refresh reaches refreshData and loads
		// page 1.
		mList.setRefreshing();
	}

	private void bindDefaultData() {
		mAdapter = new CreditDetailsAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
	}
	
	private void refreshData() 
	{
		mPage = 1;
		mListModel.clear();
		// Guarded because bindDefaultData runs after initPullListView has already started the
		// first refresh.
		if (mAdapter != null) {
			mAdapter.updateListViewData(mListModel);
		}
		requestData(false);
	}
	
	private void loadMoreData() 
	{
		// Example: with page_total 3 and page 3 shown, mPage becomes 4, which exceeds the total,
		// so the spinner is stopped here and no request is sent.
		mPage++;
		if (mPage > mTotalPage)
		{
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		}
		else
		{
			requestData(true);
		}
	}
	
	private void requestData(final boolean isLoadMore)
	{
		UcCenterActModel user = App.getApplication().getUcCenterActModel();

		// With no cached user center data, no request is sent.
		if (user != null)
		{
			RequestModel model = new RequestModel();
			model.putAct("uc_point_log");
			model.putUser();
			model.put("p", mPage);
			
			SDRequestCallBack<UcPointLogActModel> handler = new SDRequestCallBack<UcPointLogActModel>() {

				// Runs after success or failure, stopping the list spinner and updating the empty
				// message.
				@Override
				public void onFinish() {
					mList.onRefreshComplete();
					toggleEmptyMsg();
				}

				@Override
				public void onSuccessModel(UcPointLogActModel actModel) {
					if (!SDInterfaceUtil.isActModelNull(actModel)) 
					{

						switch (actModel.getResponse_code()) 
						{
						case 1:
							if (actModel.getPage() != null) {
								mPage = actModel.getPage().getPage();
								mTotalPage = actModel.getPage().getPage_total();
							}
							if (actModel.getLog_list() != null
									&& actModel.getLog_list().size() > 0) 
							{
								// A refresh replaces the list, while a load-more appends to it.
								if (!isLoadMore) {
									mListModel.clear();
								} 

								mListModel.addAll(actModel.getLog_list());

								mAdapter.updateListViewData(mListModel);
								
							} 
							else
							{
								// An empty page leaves the current list unchanged.
								SDToast.showToast("未找到数据!");
							}
							break;

						default:
							break;
						}

					}

				}
			};

			InterfaceServer.getInstance().requestInterface(model, handler);
			
		}
		
	}
	
	/**
	 * Shows the empty text when the list has no entries and hides it otherwise, changing
	 * visibility only when it differs.
	 */
	protected void toggleEmptyMsg() 
	{
		if (SDCollectionUtil.isListHasData(mListModel)) 
		{
			if (mTvEmpty.getVisibility() == View.VISIBLE) 
			{
				mTvEmpty.setVisibility(View.GONE);
			}
		} 
		else if (mTvEmpty.getVisibility() == View.GONE)
		{
			mTvEmpty.setVisibility(View.VISIBLE);
		}
	}

}
