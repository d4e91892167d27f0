/*
 * Shows the paged payout records for the deal whose id arrives in "extra_id", fetched from the
 * "uc_account_paid" act. Setup runs title, intent, adapter and then the pull listener, whose
 * setRefreshing call starts the first load. Pull-down clears the shown list and requests page 1,
 * and pull-up increments the page and requests it unless it is past the known total. Each
 * successful response overwrites mPage and mTotalPage from the server's page info and appends its
 * records to the shared list.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.Uc_account_loanAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.PaidListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcAccountPaidActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Uc_account_loanActivity 
 * @Description: 发放记录
 */
public class Uc_account_loanActivity extends BaseActivity {
	
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	private String mStrId;
	private int mPage = 0;
	/**
	 * Total pages reported by the server; it is 0 before any reply, so a pull-up at that point
	 * raises mPage from 0 to 1, finds 1 > 0 and sends nothing.
	 */
	private int mTotalPage = 0;
	private List<PaidListModel> mListModel;
	private Uc_account_loanAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uc_account_loan);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initTitle();
		initIntent();
		bindAdapter();
		// Must come after bindAdapter, because setRefreshing inside leads to refreshData, which
		// uses mListModel and mAdapter.
		initPullListView();
	}
	
	/**初始化标题*/
	private void initTitle() {
		mTitle.setTitle("发放记录");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
			    finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}
	
	private void initIntent() {
		mStrId = getIntent().getStringExtra("extra_id");
	}
	
	private void bindAdapter() {
		mListModel = new ArrayList<PaidListModel>();
		mAdapter = new Uc_account_loanAdapter(mListModel, this);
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
		// The response callback never clears, so this is the one place the list is emptied;
		// without it a refresh would append page 1 after the old rows.
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);
		
		requestUcAccountPaidInterface(false);
	}
	
	private void loadMoreData() {
		mPage ++;
		
		// Past the last page the request is skipped, and the spinner is stopped here because no
		// onFinish will arrive.
		if(mPage > mTotalPage) {
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestUcAccountPaidInterface(true);
		}
	}
	
	/**请求发放回报列表接口*/
	private void requestUcAccountPaidInterface(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("uc_account_paid");
		model.putUser();
		model.put("deal_id", mStrId);
		// mPage was already set by refreshData or loadMoreData before this call.
		model.put("page", mPage);
		
		SDRequestCallBack<UcAccountPaidActModel> callback = new SDRequestCallBack<UcAccountPaidActModel>(){
			@Override
			public void onFinish() {
				// Ends the pull animation started by either gesture.
				mList.onRefreshComplete();
			}
			
			@Override
			public void onSuccessModel(UcAccountPaidActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						// 分页数据
						if(actModel.getPage() != null) {
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						
						// 列表数据
						if(actModel.getPaid_list() != null && actModel.getPaid_list().size() > 0 ) {
							// Records are appended for both refresh and load-more, so the
							// isLoadMore flag has no effect on this screen.
							mListModel.addAll(actModel.getPaid_list());
							mAdapter.updateListViewData(mListModel);
						} else {
							// An empty page shows a toast but keeps the rows already loaded.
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
