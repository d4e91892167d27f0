/*
 * Lists the user's points log with pull-to-refresh in both directions, paging through the
 * uc_score_log call. The current score comes from the cached user center model in App and is shown
 * once at creation. mPage and mTotalPage track paging: pulling down resets to page 1 and empties
 * the list, pulling up moves one page on and stops past the total, and each reply overwrites both
 * from the server's page data. mListModel backs the adapter, and toggleEmptyMsg shows the empty
 * hint when it has no rows after a request ends.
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
import com.midebex.zhongchou.adapter.IntegralDetailsAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.model.act.UcScoreLogActModel;
import com.midebex.zhongchou.utils.SDCollectionUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细界面
 *
 */
public class IntegralDetailsActivity extends BaseActivity
{
	@ViewInject(R.id.sdtv_title)
	private SDSimpleTitleView mSdtvTitle;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.tv_score)
	private TextView mTvScore; //当前积分
	/** 空数据提示文字 */
	@ViewInject(R.id.tv_empty)
	private TextView mTvEmpty;
	private IntegralDetailsAdapter mAdapter;
	/** 当前页数*/
	private int mPage = 0;
	/** 总共页数*/
	private int mTotalPage = 0;
	private List<LogListItemModel> mListModel = new ArrayList<LogListItemModel>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_integral_details);
		ViewUtils.inject(this);
		init();
	}

	private void init(){
		initTitle();
		initInfo();
		initPullListView();
		bindDefaultData();
	}
	
	private void initInfo(){
		UcCenterActModel model = App.getApplication().getUcCenterActModel();
		if (model != null) {
			// Score is turned into text by appending an empty string; with no cached model the
			// view keeps its layout text.
			SDViewBinder.setViewText(mTvScore, model.getScore()+ "");
		}
	}
	private void initTitle(){
		mSdtvTitle.setTitle("积分明细");
		mSdtvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mSdtvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void initPullListView()
	{
		// 设置模式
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

		// Starts the first load as a pull-down refresh; bindDefaultData runs after this in init,
		// which is why refreshData checks mAdapter for null.
		mList.setRefreshing();
	}
	
	private void bindDefaultData()
	{
		mAdapter = new IntegralDetailsAdapter(mListModel,this);
		mList.setAdapter(mAdapter);
	}
	private void refreshData()
	{
		// Page 1 is the first page; the list is cleared and pushed to the adapter at once so old
		// rows vanish while the request runs.
		mPage = 1;
		mListModel.clear();
		if (mAdapter != null) {
			mAdapter.updateListViewData(mListModel);
		}
		requestData(false);
	}

	private void loadMoreData()
	{
		// Example: with mPage 3 and mTotalPage 3, this makes 4, which is past the total, so the
		// pull ends with a toast and no request. Only a pull-down resets mPage.
		mPage++;
		if (mPage > mTotalPage)
		{
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
			return;
		} else
		{
			requestData(true);
		}
	}
	
	private void requestData(final boolean isLoadMore)
	{
		RequestModel model = new RequestModel();
		model.putAct("uc_score_log");
		model.putUser();
		// Page number is sent under the key p.
		model.put("p", mPage);
		SDRequestCallBack<UcScoreLogActModel> handler = new SDRequestCallBack<UcScoreLogActModel>()
		{

			@Override
			public void onFinish()
			{
				mList.onRefreshComplete();
				// Ends the pull indicator and updates the empty hint once the request is done.
				toggleEmptyMsg();
			}

			@Override
			public void onSuccessModel(UcScoreLogActModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
					case 1:
						if (actModel.getPage() != null)
						{
							// Server values replace the local ones; until the first reply
							// mTotalPage is 0, so a pull up then finds 1 > 0 and stops.
							mPage = actModel.getPage().getPage();
							mTotalPage = actModel.getPage().getPage_total();
						}
						if (actModel.getLog_list() != null && actModel.getLog_list().size() > 0)
						{

							// A refresh replaces the rows and a load more appends them.
							if (!isLoadMore)
							{
								mListModel.clear();
							}
							mListModel.addAll(actModel.getLog_list());
							mAdapter.updateListViewData(mListModel);

						} else
						{
							// An empty page leaves the list untouched; after a refresh it is
							// already empty, so onFinish shows the empty hint.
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
	
	protected void toggleEmptyMsg()
	{
		if (SDCollectionUtil.isListHasData(mListModel))
		{
			// Only switches between GONE and VISIBLE, and only when the state differs; an
			// INVISIBLE hint is left as is.
			if (mTvEmpty.getVisibility() == View.VISIBLE)
			{
				mTvEmpty.setVisibility(View.GONE);
			}
		} else
		{
			if (mTvEmpty.getVisibility() == View.GONE)
			{
				mTvEmpty.setVisibility(View.VISIBLE);
			}
		}
	}
}
