/*
 * Lists the current user's account records from the uc_account_record interface as a paged
 * pull-to-refresh list. Pulling down resets to page 1, empties the shared mListModel and requests
 * again. Pulling up advances mPage and requests it unless it passes mTotalPage. Each successful
 * response appends its rows to mListModel, which the adapter was built on, and overwrites both
 * counters from the server's page info.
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
import com.midebex.zhongchou.adapter.UcAccountRecordAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RecordModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcAccountRecordActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述:充值记录---左边
 */
public class RechargeRecord_leftFragment extends BaseFragment {

	private UcAccountRecordAdapter mAdapter;
	private List<RecordModel> mListModel;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;

	private int mPage = 0;
	/**
	 * Page count from the last successful response; while it is 0, a pull-up only shows the
	 * no-more-data toast.
	 */
	private int mTotalPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_rechargerecord_left_and_right,
				container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		// The list and adapter must exist first, because setRefreshing in initPullListView runs
		// refreshData, which clears mListModel and calls the adapter.
		register();
		initPullListView();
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
		// Starts the first load through the pull-down listener, so page 1 is requested as soon as
		// the view is created.
		mList.setRefreshing();
	}

	/** 加载更多数据 */
	protected void loadMoreData() {
	
		// Example: mPage 2 with mTotalPage 2 gives 3, which is past the end, so no request is sent
		// and the spinner is stopped here instead of in onFinish.
		mPage = mPage + 1;
		if (mPage > mTotalPage) {

			mList.onRefreshComplete();

			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestInfo(true);
		}

	}

	/** 刷新数据 */
	protected void refreshData() {
		mPage = 1;
		// Showing the emptied list before the request means the response's rows are appended to
		// nothing, so they replace the old rows.
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);

		requestInfo(false);
	}

	/**
	 * The isLoadMore flag is read only to step mPage back after a failed load-more; whether rows
	 * are replaced or appended depends only on whether refreshData cleared mListModel first.
	 */
	private void requestInfo(boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("uc_account_record");
		model.put("page", mPage);
		model.putUser();
		SDRequestCallBack<UcAccountRecordActModel> handler = new SDRequestCallBack<UcAccountRecordActModel>() {
			private boolean mSucceeded = false;

			@Override
			public void onFinish() {
				// mSucceeded is set only for response code 1, so a load-more that fails, returns a
				// null model or returns another code rolls back; e.g. a failed request for page 3
				// leaves mPage at 2 for the next pull-up.
				if (isLoadMore && !mSucceeded) {
					mPage--;
				}
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(UcAccountRecordActModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						mSucceeded = true;
						// 得到数据
						if (actModel.getPage() != null) {
							// The server's page numbers overwrite the local ones, so the next
							// loadMoreData steps on from what the server reported.
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						if (actModel.getRecord_list() != null
								&& actModel.getRecord_list().size() > 0) {
							// 有数据
							mListModel.addAll(actModel.getRecord_list());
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

		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	private void register() {
		mListModel = new ArrayList<RecordModel>();
		mAdapter = new UcAccountRecordAdapter(mListModel, getActivity());
		mList.setAdapter(mAdapter);
	}
}
