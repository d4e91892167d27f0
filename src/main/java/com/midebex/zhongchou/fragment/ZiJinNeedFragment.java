/*
 * Shows the signed-in user's capital list as a paged, vertically scrolling list with
 * pull-to-refresh and load-more, and lets each entry be opened, edited or deleted. initDatas
 * builds the adapter and listeners, then posts a refresh that starts the first Getdata(1, true)
 * call. Getdata posts the page number with a page size of 10 and passes non-empty results to
 * handleData, which clears the adapter on a refresh and appends otherwise. The page field is
 * shared by the refresh and load-more callbacks, and a failed load-more rolls it back. A delete
 * asks for confirmation, calls Delete, and removes the row only when the server answers with
 * status 1.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.PublishingCooperationActivity;
import com.midebex.zhongchou.adapter.recycle.ZiJinNeedRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.frgbean.ZiJinBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 资金需求
 */
public class ZiJinNeedFragment extends BaseFragment {

	/**
	 * Read from the "flag" argument in onCreate; it stays 0 when the fragment was created without
	 * arguments.
	 */
	private int flag;
	EmptyLayout mErrorLayout;
	RecyclerView recyclerView;
	RecyclerRefreshLayout mRefreshLayout;
	ZiJinNeedRecycleViewAdapter mAdapter;
	ZiJinBean.DataBean.CapitalListBean listBean;
	/**
	 * Next page to request. A refresh resets it to 1 and each load-more increments it before
	 * sending. A failed load-more decrements it again, so a failed page 3 request leaves it at 2
	 * and the next load-more asks for page 3 again.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments returns null when no arguments bundle was set, so the read is guarded.
		if (bundle != null) {
			flag = bundle.getInt("flag");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_dream_red, container, false);
		mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
		mRefreshLayout.setColorSchemeResources(R.color.red1);
		// initDatas uses recyclerView and mRefreshLayout, so it must run after the findViewById
		// calls above.
		initDatas();
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying from the error layout shows the loading state and requests page 1 with
				// clearing, the same request a pull-to-refresh sends.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				Getdata(1, true);
			}
		});
		return view;
	}


	public void initDatas() {

		mAdapter = new ZiJinNeedRecycleViewAdapter(getActivity());
		// Replaces the horizontal LinearLayoutManager set in onCreateView with a one-column
		// vertical staggered grid, so the list scrolls vertically.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(mAdapter);
		mAdapter.setState(5, false);
		mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
			@Override
			public void onRefreshing() {
				page = 1;
				Getdata(1, true);
			}

			@Override
			public void onLoadMore() {
				// The field is incremented before the request, and the new value is passed in
				// explicitly.
				page++;
				Getdata(page, false);
			}
		});
		mAdapter.setOnItemChangeClickListener(new ZiJinNeedRecycleViewAdapter.onItemChangeListener() {
			@Override
			public void onDeleteClick(int position) {
				clickdelete(position);
			}

			@Override
			public void onEditClick(int position) {
				Intent intent = new Intent();
				intent.putExtra("cate", "zijin");
				intent.putExtra("cate_user", "zijin");
				// Looks up the row by adapter position and passes its id as cate_id, together with
				// the two "zijin" extras, to the publishing screen.
				intent.putExtra("cate_id", mAdapter.getItems().get(position).getId());
				intent.setClass(getActivity(), PublishingCooperationActivity.class);
				startActivity(intent);
			}
		});
		mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, long itemId) {
				SDToast.showToast("onItemClick");
				String ids = mAdapter.getItems().get(position).getId();
				IntentActivity.openZijinDetail(getActivity(), ids);
			}

		});

		/**
		 * 手动调用,第一次加载
		 */
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				// Posting defers these calls until the refresh layout's message queue runs, after
				// it has been attached and laid out.
				mRefreshLayout.setRefreshing(true);
				mRefreshLayout.onRefresh();
			}
		});

	}

	/**
	 * 数据获取
	 *
	 * @param page
	 */
	private void Getdata(final int page, final Boolean clearData) {
		RequestParams params = new RequestParams("https://api.crowdfund.example/settings/capitallist");
		params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
		params.addHeader("platform", "android");
		params.addHeader("version", Constants.VersionCode);
		params.addBodyParameter("page_size", "10");
		// Page size is fixed at 10 here, and handleData compares the adapter's size against the
		// same 10.
		params.addBodyParameter("page", page + "");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Any successful response hides the error layout and stops the spinner before the
				// body is inspected.
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				mRefreshLayout.setRefreshing(false);
				Gson gson = new Gson();
				ZiJinBean bean = gson.fromJson(result, ZiJinBean.class);
				// A missing or empty list means different things by page. On page 2 or later only
				// the adapter state changes and the existing rows stay. On page 1 the no-data
				// message replaces the list.
				if (bean.getData().getCapital_list() != null && bean.getData().getCapital_list().size() > 0) {
					handleData(bean.getData().getCapital_list(), clearData);
				} else if (page != 1) {
					mAdapter.setState(1, true);
				} else {
					mErrorLayout.setNoDataContent("您没有发布资金需求");
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
				}
				onFinished();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.showErrorTip(ex);
				// clearData is true for refreshes and retries, which show the network-error
				// layout. A load-more failure keeps the current rows and rolls the page counter
				// back instead.
				if (clearData) {
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				} else {
					// Qualified with the outer class because the page parameter shadows the field.
					ZiJinNeedFragment.this.page--;
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				mRefreshLayout.onComplete();
			}
		});
	}

	/**
	 * Clears first on a refresh so page 1 replaces the old rows, then appends. The size check
	 * counts the adapter's whole list, not just this page. A first page of 7 rows gives 7 < 10 and
	 * sets state 1. A second page of 3 after 10 rows gives 13 and leaves state 8.
	 */
	private void handleData(List<ZiJinBean.DataBean.CapitalListBean> comments, boolean clearData) {
		if (clearData)
			mAdapter.clear();
		mAdapter.setState(8, false);
		mAdapter.addAll(comments);
		if (mAdapter.getItems().size() < 10) {
			mAdapter.setState(1, true);
		}
	}

	private void clickdelete(final int position) {
		// The position is captured when the dialog opens and is used on confirm to look up the
		// row's id.
		CustomDialog.confirm(getActivity(), "确定要删除订单?", "确定", "取消",
				new CustomDialog.OnConfirmListener() {
					@Override
					public void onConfirmListener() {
						Delete(mAdapter.getItems().get(position).getId(), position);
					}
				}, null);
	}

	/**
	 * 数据删除
	 *
	 * @param order_id
	 */
	private void Delete(String order_id, final int position) {
		RequestParams params = new RequestParams("https://api.crowdfund.example/settings/capitaldelete");
		params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
		params.addHeader("platform", "android");
		params.addHeader("version", Constants.VersionCode);
		// The id goes in the query string, unlike the list request's body parameters.
		params.addQueryStringParameter("capital_id", order_id);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					Gson gson = new Gson();
					AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
					// Only status 1 removes the row at the captured position. Any other status
					// shows the server's info text and leaves the list as it is.
					if (bean.getStatus() == 1) {
						mAdapter.removeItem(position);
						mAdapter.notifyDataSetChanged();
					} else {
						SDToast.showToast("" + bean.getInfo());
					}
					onFinished();
				} catch (Exception e) {
					// A parse failure is only logged, so the list stays unchanged.
					LogUtils.showErrorTip(e.getCause());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.showErrorTip(ex);
				// A failed delete request shows the network-error layout in place of the list.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

}
