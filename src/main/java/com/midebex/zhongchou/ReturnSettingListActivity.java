/*
 * Shows a paged pull-to-refresh list of a deal's rewards and lets the user add a reward or submit
 * the project. A pull-down reloads page 1 and replaces the list, and a pull-up moves to the next
 * page and appends it until mPage passes mTotalPage, which each response updates. Adding opens
 * ReturnIncreaseActivity with the deal id, and a RESULT_OK return triggers a refresh. Submitting
 * needs at least one loaded reward, and on success it returns to UcAccountProjectListActivity.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.ReturnSettingAdapter;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Project_itemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.ReturnSettingListModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 回报列表-项目上线
 */
public class ReturnSettingListActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.tv_addreturnsetting)
	private TextView mTv_addretrun;// 添加回报
	@ViewInject(R.id.tv_look)
	private TextView mTv_look;// 查看编辑

	private ReturnSettingAdapter mAdapter;// 适配器
	/**
	 * The same list instance is shared with the adapter, which gets it back after each change.
	 */
	private List<Project_itemModel> mItemModel;

	private int mDeal_id;

	/**
	 * 0 until refreshData sets it to 1; responses then overwrite both counters with the server's
	 * page and total.
	 */
	private int mPage = 0;
	private int mTotalPage = 0;

	public static final String mStrTitle = "回报列表";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resultreturnsetting);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initClick();
		initTitle();
		initIntent();
		bindDefaultData();
		initPullView();
	}

	private void initClick() {
		mTv_addretrun.setOnClickListener(this);
		mTv_look.setOnClickListener(this);
	}

	/**
	 * 初始化
	 */
	private void initIntent() {
		mDeal_id = getIntent().getExtras().getInt("extra_id");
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

	/**
	 * 绑定默认数据
	 */
	private void bindDefaultData() {
		mItemModel = new ArrayList<Project_itemModel>();
		mAdapter = new ReturnSettingAdapter(mItemModel, this);
		mList.setAdapter(mAdapter);
	}

	private void initPullView() {
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		mList.setRefreshing();
	}

	protected void loadMoreData() {
		// Example: on page 2 of 2 a pull-up makes mPage 3, which is greater than 2, so no request
		// is sent and the "no more" toast shows.
		mPage++;
		if (mPage > mTotalPage) {
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestReturnSetting(true);
		}

	}

	public void refreshData() {
		// A refresh always starts again from the first page.
		mPage = 1;
		requestReturnSetting(false);
	}

	/**
	 * 数据展示列表
	 * 
	 */
	public void requestReturnSetting(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("project_item", "index");
		model.put("deal_id", mDeal_id);
		model.put("page", mPage);

		SDRequestCallBack<ReturnSettingListModel> handler = new SDRequestCallBack<ReturnSettingListModel>() {
			@Override
			public void onFinish() {
				mList.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failure empties the list for a refresh and a load-more alike.
				mItemModel.clear();
				mAdapter.updateListViewData(mItemModel);
			}

			@Override
			public void onSuccessModel(ReturnSettingListModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				// 设置项目ID
				mDeal_id = actModel.getDeal_id();
				// With no page info the local counters keep their current values.
				if (actModel.getPage() != null) {
					mPage = actModel.getPage().getPage();
					mTotalPage = actModel.getPage().getPage_total();
				}
				// A refresh replaces the list and a load-more appends to it.
				if (!isLoadMore) {
					mItemModel.clear();
				}
				mItemModel.addAll(actModel.getDeal_item_list());
				// 通知
				mAdapter.updateListViewData(mItemModel);

			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_look:
			clickSubmit();
			break;
		case R.id.tv_addreturnsetting:
			clickAdd();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交项目
	 */
	private void clickSubmit() {
		if (verifyReqeustParams()) {

			requestProjectActSubmitProjectAct_2();
		}
	}

	/**
	 * 添加
	 */
	private void clickAdd() {
		Intent intent = new Intent(this, ReturnIncreaseActivity.class);
		intent.putExtra("extra_id", mDeal_id);
		// Request code 1; onActivityResult refreshes on RESULT_OK without checking the code.
		startActivityForResult(intent, 1);
	}

	private boolean verifyReqeustParams() {
		boolean result = true;
		// Checks only the rewards loaded into the list, so an empty or failed load blocks
		// submission.
		if (mItemModel.size() <= 0) {
			SDToast.showToast("亲,请先添加回报哦!");
			result = false;
		}
		return result;
	}

	/**
	 * 提交项目
	 */
	private void requestProjectActSubmitProjectAct_2() {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("project", "submit_project");
		model.put("deal_id", mDeal_id);
		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {
			private Dialog dialog;

			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(BaseModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				// Only status 1 leads on; any other status leaves the user on this screen with the
				// dialog closed.
				switch (actModel.getStatus()) {
				case 1: {
					Intent intent = new Intent(ReturnSettingListActivity.this,
							UcAccountProjectListActivity.class);
					// CLEAR_TOP removes any activities above an existing
					// UcAccountProjectListActivity in the task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					break;
				}

				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code counts, so every successful return reloads the list from page 1.
		if (resultCode == RESULT_OK) {
			refreshData();
		}
	}

}
