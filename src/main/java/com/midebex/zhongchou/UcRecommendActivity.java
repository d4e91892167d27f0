/*
 * Lists recommended projects in a pull-to-refresh list that works in both directions.
 * bindDefaultData creates the page model, backing list and adapter, and opens a detail screen on
 * item click; initPullListView sets BOTH mode and puts the list into its refreshing state. A pull
 * down resets the page and requests "uc_recommend" as a refresh, while a pull up advances the page
 * and requests it as a load-more, stopping with a toast once the page model refuses to advance.
 * Each successful response updates the page model before the new items go to the adapter.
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
import com.midebex.zhongchou.adapter.UcRecommendAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.UcRecommendActRecommend_infoModel;
import com.midebex.zhongchou.model.act.UcRecommendActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐项目
 */

public class UcRecommendActivity extends BaseActivity {
	public static final String mStrTitle = "推荐项目";
	@ViewInject(R.id.act_uc_recommend_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;

	private UcRecommendAdapter mAdapter;
	/**
	 * Backing list shared with the adapter; the click handler reads models from it by row id.
	 */
	private List<UcRecommendActRecommend_infoModel> mListModel;

	private PageModel mPageModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_uc_recommend);
		ViewUtils.inject(this);
		init();
	}

	private void init() {

		initTitle();
		bindDefaultData();
		initPullListView();
	}

	private void initTitle() {
		mTitle.setTitle(mStrTitle);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void initPullListView() {
		// BOTH enables pulling down and pulling up, which the listener routes to refreshData and
		// loadMoreData.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		// Puts the list into its refreshing state when the screen opens.
		mList.setRefreshing();
	}

	/** 绑定数据并初始化view */
	private void bindDefaultData() {
		mPageModel = new PageModel();
		mListModel = new ArrayList<UcRecommendActRecommend_infoModel>();
		mAdapter = new UcRecommendAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The row id, cast to int, is used as the index into mListModel.
				UcRecommendActRecommend_infoModel model = mListModel.get((int) id);
				Intent intent = new Intent();
				// A deal_type of 0 opens the project detail and 1 opens the equity detail, and
				// each receives deal_id as "extra_id".
				if(model.getDeal_type()==0){
//					项目详情
					intent.setClass(UcRecommendActivity.this, DealDetailActivity.class);
		            intent.putExtra("extra_id",model.getDeal_id());
				}else if(model.getDeal_type()==1){
//					权益详情
					intent.setClass(UcRecommendActivity.this, EquityDetailActivity.class);
					intent.putExtra("extra_id",model.getDeal_id());
				}
				startActivity(intent);
			}
		});
		mList.setRefreshing();
	}

	// //////////////////// 下拉刷新数据
	/** 刷新数据 */
	private void refreshData() {
		// The page is reset before the request, and isLoadMore false tells the adapter this is a
		// refresh.
		mPageModel.resetPage();
		requestUcRecommendData(false);
	}

	/** 加载更多数据 */
	private void loadMoreData() {
		// A false return means the page could not advance; since no request is sent,
		// onRefreshComplete must be called here or the pull indicator would stay open.
		if (!mPageModel.increment()) {
			SDToast.showToast("亲!没有更多数据了!");
			mList.onRefreshComplete();
		} else {
			requestUcRecommendData(true);
		}
	}

	private void requestUcRecommendData(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("uc_recommend");
		model.putUser();
		// The page sent is the one that refreshData reset or loadMoreData advanced.
		model.put("page", mPageModel.getPage());
		InterfaceServer.getInstance()
				.requestInterface(model, new SDRequestCallBack<UcRecommendActModel>() {
					@Override
					public void onFinish() {
						// Runs whatever the outcome, closing the pull indicator.
						mList.onRefreshComplete();
					}

					@Override
					public void onSuccessModel(UcRecommendActModel actModel) {
						if (!SDInterfaceUtil.isActModelNull(actModel)) {
							switch (actModel.getResponse_code()) {
							case 1:
								// The page info from the response is applied first so the next
								// increment knows whether more pages remain.
								mPageModel.update(actModel.getPage());
								// isLoadMore, captured from the call, tells the adapter whether
								// these items follow the current ones or start the list over.
								mAdapter.updateListOriAndNew(mListModel, actModel.getRecommend_info(), isLoadMore);
								break;

							default:
								break;
							}
						}
					}

				});
	}

}
