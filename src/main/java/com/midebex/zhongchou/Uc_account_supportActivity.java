/*
 * Shows the paged supporter list for the deal whose id comes in "extra_id", using the
 * "uc_account_support" act. The pull-to-refresh list drives all loading: pull-down requests page
 * 1, pull-up requests the next page if one remains, and setRefreshing at setup starts the first
 * load. During a refresh the current rows stay on screen until a page-1 response with records
 * replaces them. A RESULT_OK from a returning screen reloads page 1.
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
import com.midebex.zhongchou.adapter.Uc_account_supportAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.SupportListModel;
import com.midebex.zhongchou.model.act.Uc_accountActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Uc_account_supportActivity 
 * @Description: 支持列表
 */
public class Uc_account_supportActivity extends BaseActivity {
	
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	private String mStrId;
	/**
	 * Page last requested or reported: refreshData sets 1, loadMoreData increments it, and the
	 * server's page info overwrites it.
	 */
	private int mPage = 0;
	private int mTotalPage = 0;
	private List<SupportListModel> mListModel;
	private Uc_account_supportAdapter mAdapter;
	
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
		// Runs last so the adapter and deal id are in place when setRefreshing starts the first
		// request.
		initPullListView();
	}
	
	private void bindAdapter() {
		mListModel = new ArrayList<SupportListModel>();
		mAdapter = new Uc_account_supportAdapter(mListModel, this);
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
	
	/**
	 * 加载更多数据
	 */
	protected void loadMoreData() {
		mPage ++;
		
		// Example: after page 2 of 2, mPage becomes 3, so a toast is shown and the spinner stopped
		// without a request.
		if(mPage > mTotalPage) {
			SDToast.showToast("亲!没有更多数据了!");
			mList.onRefreshComplete();
		}else {
			requestUcAccountProjectData(true);
		}
	}
	
	private void requestUcAccountProjectData(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("uc_account_support");
		model.putUser();
		model.put("deal_id", mStrId);
		model.put("page", mPage);
		
		SDRequestCallBack<Uc_accountActModel> callback = new SDRequestCallBack<Uc_accountActModel>() {
			@Override
			public void onFinish() {
				mList.onRefreshComplete();
			}
			
			@Override
			public void onSuccessModel(Uc_accountActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						// 分页数据
						if(actModel.getPage() != null) {
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						
						// 列表数据
						if(actModel.getSupport_list() != null && actModel.getSupport_list().size() > 0 ) {
							// Rows are cleared only once new records arrive, so a refresh that
							// returns none leaves the old list in place.
							if(!isLoadMore) {
								mListModel.clear();
							}
							
							// On load-more the new page goes after the existing rows, and the
							// adapter is then given the whole list.
							mListModel.addAll(actModel.getSupport_list());
							mAdapter.updateListViewData(mListModel);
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

	protected void refreshData() {
		// The list is not cleared here; the callback does that when isLoadMore is false.
		mPage = 1;
		requestUcAccountProjectData(false);
	}

	private void initIntent() {
		mStrId = getIntent().getStringExtra("extra_id");
	}

	/**初始化标题*/
	private void initTitle() {
		mTitle.setTitle("支持列表");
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
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK ) {
			// Calls refreshData directly rather than setRefreshing, so the reload starts without
			// first showing the pull header.
			refreshData();
		}
	}
	
}
