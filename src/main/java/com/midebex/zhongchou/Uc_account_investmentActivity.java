/*
 * Shows a paged, pull-to-refresh list of investment records for the deal whose id arrives in the
 * "extra_id" extra. Setup runs in a fixed order: inject the views, set the title, read the id,
 * bind an adapter over mListModel, then trigger the first refresh, so the id and adapter exist
 * before any request runs. Pulling down resets to page 1 and replaces the list, while pulling up
 * asks for the next page and appends it. Both paths share mPage and mTotalPage, and each
 * successful response overwrites them with the server's page info.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.Uc_account_investmentAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.InvestmentModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UC_account_InvestmentModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Uc_account_investmentActivity 
 * @Description: 我的投资
 */
public class Uc_account_investmentActivity extends BaseActivity {
	
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	/**
	 * Deal id from the starting intent, sent as deal_id on every request; getStringExtra gives
	 * null when the extra is absent.
	 */
	private String mStrId;
	/**
	 * Current page: 0 until the first refresh sets it to 1, then replaced by the page number the
	 * server reports.
	 */
	private int mPage = 0;
	private int mTotalPage = 0;
	private List<InvestmentModel> mListModel;
	private Uc_account_investmentAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uc_account_support);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initTitle();
		initIntent();
		bindAdapter();
		// Must come after bindAdapter, because the setRefreshing call inside fires the pull-down
		// handler, which clears mListModel and calls the adapter.
		initPullListView();
	}
	
	private void bindAdapter() {
		mListModel = new ArrayList<InvestmentModel>();
		mAdapter = new Uc_account_investmentAdapter(mListModel, this);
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
		
		// Fires the refresh listener, so page 1 loads as soon as the screen opens.
		mList.setRefreshing();
	}
	
	/**
	 * 加载更多数据
	 */
	protected void loadMoreData() {
		mPage ++;
		
		// Example: with mTotalPage 3 and mPage 3, the increment gives 4, so no request is sent and
		// the spinner has to be stopped here because no callback will do it.
		if(mPage > mTotalPage) {
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestUcAccountProjectData(true);
		}
	}
	
	/**
	 * Requests the "uc_account_support" act with act_2 "invest", carrying the user, the deal id
	 * and the current page.
	 */
	private void requestUcAccountProjectData(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("uc_account_support", "invest");
		model.put("deal_id", mStrId);
		model.put("page", mPage);
		
		SDRequestCallBack<UC_account_InvestmentModel> callback = new SDRequestCallBack<UC_account_InvestmentModel>() {
			@Override
			public void onFinish() {
				mList.onRefreshComplete();
			}
			
			@Override
			public void onSuccessModel(UC_account_InvestmentModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						// 分页数据
						if(actModel.getPage() != null) {
							// The server's page number replaces the local one, so the next pull-up
							// counts from the page that was actually returned.
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						
						// 列表数据
						if(actModel.getSupport_list() != null && actModel.getSupport_list().size() > 0 ) {
							// A refresh replaces the rows while a load-more appends to them; the
							// screen was already emptied in refreshData, so after a refresh the
							// list holds only page 1.
							if(!isLoadMore) {
								mListModel.clear();
							}
							
							mListModel.addAll(actModel.getSupport_list());
							mAdapter.updateListViewData(mListModel);
						} else {
							// An empty page only shows a toast; rows already loaded stay in the
							// list.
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

	protected void refreshData() {
		// The list is cleared and redrawn before the request, so old rows vanish while page 1
		// loads.
		mPage = 1;
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);
		requestUcAccountProjectData(false);
	}

	private void initIntent() {
		mStrId = getIntent().getStringExtra("extra_id");
	}

	/**初始化标题*/
	private void initTitle() {
		mTitle.setTitle("投资列表");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
			    finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning screen that reports RESULT_OK reloads page 1 through the pull-to-refresh
		// header.
		if(resultCode == RESULT_OK ) {
			mList.setRefreshing();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
