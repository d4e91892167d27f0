/*
 * Lists the current user's refund records from the tg_yeepay_recharge interface in a
 * pull-to-refresh list that loads one page per request. A pull-down sets mPage to 1, clears
 * mListModel, which backs the adapter, and requests again. A pull-up asks for mPage + 1 unless
 * that passes mTotalPage. Each successful response appends its refund_list rows and replaces both
 * page counters with the server's values.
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
import com.midebex.zhongchou.adapter.RechargeRecord_rightAdapter;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RechargeRecord_rightModel;
import com.midebex.zhongchou.model.Refund_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述:充值记录---右边
 * 
 */
public class RechargeRecord_rightFragment extends BaseFragment {

	private RechargeRecord_rightAdapter mAdapter;
	private List<Refund_listModel> mListModel;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;

	private int mPage = 0;
	/**
	 * Stays 0 until a successful response, so an early pull-up moves mPage from 0 to 1, finds 1 >
	 * 0 and only shows the no-more-data toast.
	 */
	private int mTotalPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_rechargerecord_left_and_right,
				container, false);
		// Fills mList, so it must come before init, which uses mList at once.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		// register runs first because setRefreshing in initPullListView triggers refreshData,
		// which needs mListModel and the adapter.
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
		// Fires the pull-down listener, so the first page loads without user action.
		mList.setRefreshing();
	}

	/** 加载更多数据 */
	protected void loadMoreData() {
		// Example: with mTotalPage 4, mPage 4 becomes 5, which is more than 4, so the spinner
		// stops here and nothing is requested.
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
		// The adapter is shown the empty list before the request, so old rows vanish at once and
		// the new page is appended to an empty list.
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);

		requestInfo(false);
	}

	/**
	 * The isLoadMore flag is read only to step mPage back after a failed load-more; appending
	 * versus replacing follows only from whether refreshData cleared mListModel beforehand.
	 */
	private void requestInfo(boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("tg_yeepay_recharge");
		model.put("page", mPage);
		model.putUser();
		SDRequestCallBack<RechargeRecord_rightModel> handler = new SDRequestCallBack<RechargeRecord_rightModel>() {
			private boolean mSucceeded = false;

			@Override
			public void onFinish() {
				// A load-more that never reached response code 1 undoes its increment, e.g. page 3
				// failing leaves mPage at 2.
				if (isLoadMore && !mSucceeded) {
					mPage--;
				}
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(RechargeRecord_rightModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						mSucceeded = true;
						// 得到数据
						if (actModel.getPage() != null) {
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						// An empty or missing refund_list still counts as success, so mPage is
						// kept and only a toast is shown.
						if (actModel.getRefund_list() != null
								&& actModel.getRefund_list().size() > 0) {
							// 有数据
							mListModel.addAll(actModel.getRefund_list());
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
		mListModel = new ArrayList<Refund_listModel>();
		mAdapter = new RechargeRecord_rightAdapter(mListModel, getActivity());
		mList.setAdapter(mAdapter);
	}
}
