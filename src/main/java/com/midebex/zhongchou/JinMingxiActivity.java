/*
 * Shows the user's paged list of Refund_listModel entries from the tg_money_freeze action in a
 * pull-to-refresh list. Pulling down resets to page 1, clears the shared list and reloads it.
 * Pulling up asks for the next page until mPage passes mTotalPage. Each successful response
 * replaces both counters with the server's values and appends its rows to the list the adapter
 * shows.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.JinMingXiAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Refund_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.JinMingXiModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

public class JinMingxiActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	private JinMingXiAdapter mAdapter;
	private List<Refund_listModel> mListModel;
	/**
	 * 0 until the first pull-down sets it to 1. After each response it holds the server's page
	 * number.
	 */
	private int mPage=0;//当前页码
	/**
	 * Starts at 0, so a pull-up before any response gives page 1 > 0 and stops at once.
	 */
	private int mTotalPage=0;//总页数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jinmingxi);
		ViewUtils.inject(this);
		init();
	}
	private void init() {
		initTitle();
		bindAdapter();
		initPullListView();
	}
	
	private void initPullListView() {
		mList.setMode(Mode.BOTH);
		mList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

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
		// Puts the list into the refreshing state at startup, which runs the first pull-down load.
		mList.setRefreshing();
	}

	private void loadMoreData() {
		// For example, on page 2 of 3 a pull-up requests page 3. A further pull-up makes mPage 4,
		// which is above 3, so no request is sent. mPage stays incremented after that.
		mPage=mPage+1;
		if(mPage>mTotalPage){
			// No request runs on this path, so the indicator is ended here instead of in onFinish.
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		}else{
			requestInfo(true);
		}
		
	}

	public void refreshData() {
		mPage=1;
		// The list object is shared with the adapter, so it is cleared in place and the view is
		// emptied before the new page arrives.
		mListModel.clear();
		mAdapter.updateListViewData(mListModel);
		requestInfo(false);
	}
	
	
	private void requestInfo(final boolean isLoadMore) {
		RequestModel model=new RequestModel();
		model.putAct("tg_money_freeze");
		model.putUser();
		model.put("page", mPage);
		SDRequestCallBack<JinMingXiModel> callBack=new SDRequestCallBack<JinMingXiModel>() {

			@Override
			public void onFinish() {
				// Ends the pull indicator for both pull directions once the request is over.
				mList.onRefreshComplete();
			}
			
			@Override
			public void onSuccessModel(JinMingXiModel actModel) {
			   if(!SDInterfaceUtil.isActModelNull(actModel)){
				   switch (actModel.getResponse_code()) {
				case 1:
					if(actModel.getPage()!=null){
						// The local counters take the server's values, which keeps the last-page
						// check in loadMoreData in step with the server.
						mPage=actModel.getPage().getPage();
						mTotalPage=actModel.getPage().getPage_total();
					}
					// Rows are appended, so pages accumulate until the next pull-down. An empty
					// page adds nothing and shows a toast.
					if(actModel.getRefund_list()!=null&&actModel.getRefund_list().size()>0){
						mListModel.addAll(actModel.getRefund_list());
						mAdapter.updateListViewData(mListModel);
					}else{
						SDToast.showToast("未找到数据!");
					}
					break;

				default:
					break;
				}
			   }
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, callBack);
	}
	
	
	private void bindAdapter() {
		// Creates the single list instance the adapter keeps. refreshData and requestInfo mutate
		// it rather than replacing it.
		mListModel=new ArrayList<>();
		mAdapter=new JinMingXiAdapter(mListModel,this);
		mList.setAdapter(mAdapter);
	}
	private void initTitle() {
		// The back control just finishes the activity.
		mTitle.setTitle("诚意金明细");
		mTitle.setLeftLinearLayout(new OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(
				getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
		
	}
}
