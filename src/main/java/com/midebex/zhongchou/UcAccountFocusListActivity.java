/*
 * Shows the projects the user follows, fetched page by page from the "uc_account_focus" interface
 * into a pull-to-refresh list. Pulling down resets mPageModel and reloads the first page; pulling
 * up advances it and requests the next page for appending. Each successful response updates
 * mPageModel from the server's page data, and that is what lets increment report that no page
 * remains. The adapter gets both the backing list and the new page and uses isLoadMore to decide
 * whether to replace or append. Tapping a row opens the deal or equity detail screen according to
 * the item's type.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.UcAccountFocusAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Uc_account_projectActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class UcAccountFocusListActivity extends BaseActivity{
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	
	@ViewInject(R.id.act_uc_account_project_list_sdstv_title)
	private SDSimpleTitleView mSdstvTitle;
	
	private List<Deal_listModel> mListModel;
	private PageModel mPageModel;
	private UcAccountFocusAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uc_account_focus_list);
		ViewUtils.inject(this);
		init();
	}
	
	private void init()
	{
		initTitle();
		// Must run before initPullListView, because setRefreshing there starts the first load,
		// which uses mPageModel and mAdapter.
		bindDefaultData();
		initPullListView();
	}
	
	private void initTitle()
	{
		mSdstvTitle.setTitle("关注的项目");
		mSdstvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener(){
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}});
		
		mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void initPullListView()
	{
		// BOTH enables pull-down refresh and pull-up load-more on the same list.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}});
		
		
		// Starts the refresh from code; no other call here issues the initial request.
		mList.setRefreshing();
	}
	
	private void bindDefaultData()
	{
		mPageModel = new PageModel();
		mListModel = new ArrayList<Deal_listModel>();
		mAdapter = new UcAccountFocusAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes by the row id, not position; position would be offset by any header rows
				// the pull-to-refresh list adds, so this relies on the adapter's id being the data
				// index.
				Deal_listModel model = mListModel.get((int)id);
				Intent intent = new Intent();
				if(model.getType() == 0)	//项目
				{
					intent.setClass(UcAccountFocusListActivity.this, DealDetailActivity.class);
					// Both branches send the item's id under the same extra key; only the target
					// screen differs.
					intent.putExtra("extra_id",model.getId());
				}
				else if(model.getType() == 1)		//股权
				{
					intent.setClass(UcAccountFocusListActivity.this, EquityDetailActivity.class);
					intent.putExtra("extra_id",model.getId());
				}
				startActivity(intent);
			}});
	}
	
	private void refreshData()
	{
		mPageModel.resetPage();
		requestUcAccountProjectData(false);
	}
	
	private void loadMoreData()
	{
		// When increment reports no further page, no request is made, so onFinish never runs and
		// the spinner must be stopped here.
		if(mPageModel.increment())
		{
			requestUcAccountProjectData(true);
		}
		else{
			SDToast.showToast("亲!没有更多数据了!");
			mList.onRefreshComplete();
		}
	}
	
	private void requestUcAccountProjectData(final boolean isLoadMore)
	{
		RequestModel model = new RequestModel();
		model.putAct("uc_account_focus");
		model.putUser();
		// This interface takes the page number under the key "page".
		model.put("page", mPageModel.getPage());
		SDRequestCallBack<Uc_account_projectActModel> handler = new SDRequestCallBack<Uc_account_projectActModel>()
		{
			@Override
			public void onFinish() {
				// Stops the pull indicator after success and failure alike.
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(Uc_account_projectActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch(actModel.getResponse_code())
					{
					case 1:
						// Page info is updated before the list so the next pull-up sees the
						// server's latest totals.
						mPageModel.update(actModel.getPage());
						mAdapter.updateListOriAndNew(mListModel, actModel.getDeal_list(),isLoadMore);
						break;
					}
				}
				
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
}
