/*
 * Shows the user's supported projects, fetched page by page from the "uc_account" interface into a
 * pull-to-refresh list. Pulling down resets mPageModel and reloads page one; pulling up advances
 * it and asks for the next page, or shows a toast when increment reports none left. Each
 * successful response updates mPageModel and passes the backing list plus the new order list to
 * the adapter, which replaces or appends according to isLoadMore. Tapping a row opens
 * DealDetailActivity for that order's deal. refreshData is public and also runs when a result
 * arrives for ACT_UCACCOUNTLIST_REQUESTCODE with RESULT_OK.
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
import com.midebex.zhongchou.adapter.UcAccountAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;
import com.midebex.zhongchou.model.act.Uc_accountActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class UcAccountListActivity extends BaseActivity {
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	
	@ViewInject(R.id.act_uc_account_project_list_sdstv_title)
	private SDSimpleTitleView mSdstvTitle;
	
	private List<Uc_accountActOrder_listModel> mListModel;
	private PageModel mPageModel;
	private UcAccountAdapter mAdapter;
	
	public static final String mStrTitle = "支持项目";
	
	/**
	 * Matched in onActivityResult together with RESULT_OK before the list reloads.
	 */
	public static final int ACT_UCACCOUNTLIST_REQUESTCODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uc_account_list);
		ViewUtils.inject(this);
		init();
	}
	
	private void init()
	{
		initTitle();
		// register builds the adapter and page model that the first refresh in initPullListView
		// depends on, so this order matters.
		register();
		initPullListView();
	}
	
	private void initTitle()
	{
		mSdstvTitle.setTitle(mStrTitle);
		mSdstvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener(){
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}});
		
		mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void register()
	{
		mPageModel = new PageModel();
		mListModel = new ArrayList<Uc_accountActOrder_listModel>();
		mAdapter = new UcAccountAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(UcAccountListActivity.this,DealDetailActivity.class);
				// Uses the row id rather than position, since position includes any header rows of
				// the pull-to-refresh list, so the id must equal the data index; the extra carries
				// the order's deal id, not the order's own id.
				intent.putExtra("extra_id",mListModel.get((int)id).getDeal_id());
				startActivity(intent);
			}
			
		});
	}
	
	private void initPullListView()
	{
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
		
		
		mList.setRefreshing();
	}
	
	public void refreshData()
	{
		mPageModel.resetPage();
		requestUcAccountProjectData(false);
	}
	
	private void loadMoreData()
	{
		// Returns false once the last page is reached; then no request runs, so onFinish cannot
		// stop the spinner and it is stopped here.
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
		model.putAct("uc_account");
		model.putUser();
		// Page number goes under the key "p" for this interface.
		model.put("p", mPageModel.getPage());
		SDRequestCallBack<Uc_accountActModel> handler = new SDRequestCallBack<Uc_accountActModel>()
		{
			@Override
			public void onFinish() {
				// Ends the pull indicator whatever the outcome.
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(Uc_accountActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch(actModel.getResponse_code())
					{
					case 1:
						// Updated before the adapter so the next increment uses the server's
						// paging.
						mPageModel.update(actModel.getPage());
						mAdapter.updateListOriAndNew(mListModel,actModel.getOrder_list(),isLoadMore);
						break;
					}
				}
				
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match; a cancelled child leaves the list as it is.
		if(requestCode == ACT_UCACCOUNTLIST_REQUESTCODE && resultCode == RESULT_OK)
		{
			refreshData();
		}
	}
	
}
