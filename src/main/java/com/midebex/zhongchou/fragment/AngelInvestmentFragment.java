/*
 * Shows a paged, pull-to-refresh list of investors that can be filtered by investor status and by
 * province from a popup under the title bar. A refresh resets to page 1, clears the rows and
 * requests the "invester_list" act, and a pull up asks for the next page until the server's page
 * total is passed. The filters are held in statusId and cityName, which are read when each request
 * is built, so a tab click first sets one and then refreshes. Province choices come from each
 * response, while status choices are built locally in initTitle.
 */
package com.midebex.zhongchou.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.AngelInvestmentAdapter;
import com.midebex.zhongchou.customview.FlowLayout;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.InvesterActCity_listModel;
import com.midebex.zhongchou.model.InvesterActInvester_listModel;
import com.midebex.zhongchou.model.InvesterActStatusModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.InvesterActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

import java.util.ArrayList;
import java.util.List;

public class AngelInvestmentFragment extends BaseFragment {

	public final static String mTitleStr = "天使投资人";

	/**
	 * Current page: 0 until the first refresh sets it to 1, then overwritten by the page the
	 * server reports.
	 */
	private int mPage = 0;
	/**
	 * Page count from the last successful response; loadMoreData stops once mPage goes past it.
	 */
	private int mTotalPage = 0;
	@ViewInject(R.id.frag_angel_investment_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.frag_angel_investment_ptrlv_list)
	private PullToRefreshListView mList;
	private AngelInvestmentAdapter mAdapter;

	/**
	 * Created on first use by categoryPopView, together with both flow layouts.
	 */
	private PopupWindow popuWindow;
	private FlowLayout mFlStatus;
	private FlowLayout mFlCity;

	/**
	 * Status choices: index 0 is the local "全部" entry, and the rest come from s.
	 */
	private List<InvesterActStatusModel> mStatusModel = new ArrayList<InvesterActStatusModel>();
	private List<InvesterActCity_listModel> mCityModel = new ArrayList<InvesterActCity_listModel>();

	/**
	 * Investor rows given to mAdapter; refreshData clears them and each successful page appends to
	 * them.
	 */
	private List<InvesterActInvester_listModel> mInvesterModel = new ArrayList<InvesterActInvester_listModel>();

	private SDViewNavigatorManager mStatusManager = new SDViewNavigatorManager();
	private SDViewNavigatorManager mCityManager = new SDViewNavigatorManager();
	 /**
	  * An entry's position in this array is the id sent as is_investor when that status is picked.
	  */
	 private static final String[] s = { "普通用户","投资人","机构投资人" };
	/**
	 * "全部" means no province filter, so the loc parameter is left out of the request.
	 */
	private String cityName = "全部";
	/**
	 * Sent as is_investor: -1 until a status tab is clicked, and the "全部" tab sends 3.
	 */
	private int statusId = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_angel_investment, container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	/**
	 * The adapter is bound before the list is set refreshing, so the first response has an adapter
	 * to update.
	 */
	private void init() {
		initTitle();
		bindDefaultData();
		initPullListView();
	}

	private void initTitle() {
		mTitle.setTitle(mTitleStr);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View v) {
				toggleSlidingMenu();
			}
		});
		mTitle.setLeftButton(null, R.drawable.ic_menu, null);
		mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {
			@Override
			public void onRightBtnClick(View v) {
				categoryPopView();
			}
		});
		mTitle.setRightText("分类", null);

		// "全部" comes first with id 3, and the loop gives each entry of s its index as id, e.g.
		// "投资人" gets 1.
		InvesterActStatusModel model = new InvesterActStatusModel();
		model.setId(3);
		model.setName("全部");
		mStatusModel.add(model);
		for (int i = 0; i < s.length; i++) {
			
			InvesterActStatusModel status = new InvesterActStatusModel();
			status.setId(i);
			status.setName(s[i]);
			mStatusModel.add(status);
		}

	}

	/**
	 * Fills the popup's status row; each tab carries its model as tag, and a click stores its id,
	 * closes the popup and refreshes.
	 */
	private void initSearchStatus() {
		if (mStatusModel != null && mStatusModel.size() > 0) {
			mFlStatus.removeAllViews();
			SDSimpleTabView[] arrItems = new SDSimpleTabView[mStatusModel.size()];
			for (int i = 0; i < mStatusModel.size(); i++) {
				InvesterActStatusModel model = mStatusModel.get(i);
				SDSimpleTabView view = getTabViewByInvesterActStatusModel(model);
				if (view != null) {
					arrItems[i] = view;
					mFlStatus.addView(view);
				}
			}
			mStatusManager.setItems(arrItems);
			mStatusManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {
				@Override
				public void onItemClick(View v, int index) {
					Object object = v.getTag();
					if (object instanceof InvesterActStatusModel) {
						InvesterActStatusModel model = (InvesterActStatusModel) object;
						statusId = model.getId();
						categoryPopView();
						refreshData();
					}
				}
			});
			mStatusManager.setSelectIndex(0, arrItems[0], false);
		}
	}

	private void initSearchCity() {
		// Resets cityName to the first province, which is "全部" whenever a response has filled the
		// list.
		if (mCityModel != null && mCityModel.size() > 0 && mCityModel.get(0) != null) {
			cityName = mCityModel.get(0).getProvince();
		}
		// Runs only when the popup is first opened, so provinces from later responses are not
		// added as tabs.
		if (mCityModel != null && mCityModel.size() > 0) {
			mFlCity.removeAllViews();
			SDSimpleTabView[] arrItems = new SDSimpleTabView[mCityModel.size()];
			for (int i = 0; i < mCityModel.size(); i++) {
				InvesterActCity_listModel model = mCityModel.get(i);
				SDSimpleTabView view = getTabViewByInvesterActCity_listModel(model);
				if (view != null) {
					arrItems[i] = view;
					mFlCity.addView(view);
				}
			}
			mCityManager.setItems(arrItems);
			mCityManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {
				@Override
				public void onItemClick(View v, int index) {
					Object object = v.getTag();
					if (object instanceof InvesterActCity_listModel) {
						InvesterActCity_listModel model = (InvesterActCity_listModel) object;
						cityName = model.getProvince();
						categoryPopView();
						refreshData();
					}
				}
			});
			mCityManager.setSelectIndex(0, arrItems[0], false);
		}
	}

	/**
	 * Returns null for a missing model or name, which leaves that slot of arrItems null.
	 */
	private SDSimpleTabView getTabViewByInvesterActStatusModel(InvesterActStatusModel model) {
		SDSimpleTabView view = null;
		if (model != null && model.getName() != null) {
			view = new SDSimpleTabView(getActivity());
			setTabDefaultState(view, model.getName());
			view.setTag(model);
		}
		return view;
	}

	private SDSimpleTabView getTabViewByInvesterActCity_listModel(InvesterActCity_listModel model) {
		SDSimpleTabView view = null;
		if (model != null && model.getProvince() != null) {
			view = new SDSimpleTabView(getActivity());
			setTabDefaultState(view, model.getProvince());
			view.setTag(model);
		}
		return view;
	}

	/**
	 * Normal state is transparent with gray text; selected state is a blue rounded background with
	 * white text.
	 */
	private SDSimpleTabView setTabDefaultState(SDSimpleTabView tab, String tabName) {
		if (tab != null && tabName != null) {
			tab.setmBackgroundImageNormal(R.color.transparent_color);
			tab.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			tab.setmTextColorNormal(getResources().getColor(R.color.gray_x));
			tab.setmTextColorSelect(getResources().getColor(android.R.color.white));
			tab.setTabName(tabName);
		}
		return tab;
	}

	private void initPullListView() {
		// BOTH lets a pull down refresh the list and a pull up load the next page.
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
		// Puts the list into its refreshing state, which fires onPullDownToRefresh and so loads
		// page 1.
		mList.setRefreshing();
	}

	private void bindDefaultData() {
		mAdapter = new AngelInvestmentAdapter(mInvesterModel, getActivity());
		mList.setAdapter(mAdapter);
	}

	private void refreshData() {
		mPage = 1;
		mInvesterModel.clear();
		requestInvesterInterface(false);
	}

	private void loadMoreData() {
		// Increments before checking: at page 2 of 2 it becomes 3, exceeds the total, and only
		// ends the spinner with a toast.
		mPage++;
		if (mPage > mTotalPage) {
			mList.onRefreshComplete();
			SDToast.showToast("亲!没有更多数据了!");
		} else {
			requestInvesterInterface(true);
		}
	}

	private void requestInvesterInterface(boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("invester_list");
		model.put("is_investor", statusId);
		if (!cityName.equals("全部")) {
			model.put("loc", cityName);
		}
		model.put("page", mPage);

		SDRequestCallBack<InvesterActModel> callback = new SDRequestCallBack<InvesterActModel>() {
			// Belongs to this one request, and stays false if the response is missing or its code
			// is not 1.
			private boolean mSucceeded = false;

			@Override
			public void onFinish() {
				// Undoes loadMoreData's increment when that page was not loaded, so the next pull
				// asks for the same page again.
				if (isLoadMore && !mSucceeded) {
					mPage--;
				}
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(InvesterActModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				switch (actModel.getResponse_code()) {
				case 1:
					mSucceeded = true;
					if (actModel.getPage() != null) {
						// The server's page number replaces the local counter.
						mPage = actModel.getPage().getPage();
						mTotalPage = actModel.getPage().getPage_total();
					}
					// The city list is rebuilt with "全部" first on every success, while investors
					// are appended.
					mCityModel.clear();
					InvesterActCity_listModel allModel = new InvesterActCity_listModel();
					allModel.setProvince("全部");
					mCityModel.add(allModel);
					mCityModel.addAll(actModel.getCity_list());
					mInvesterModel.addAll(actModel.getInvester_list());
					mAdapter.updateListViewData(mInvesterModel);
					break;

				default:
					break;
				}

			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	private void categoryPopView() {
		// The first call builds the popup and its tab rows, and later calls only toggle it; a tab
		// click calls this while it is showing, which dismisses it.
		if (popuWindow == null) {
			View popuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_category_pop, null);
			popuWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popuWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
			popuWindow.setBackgroundDrawable(dw);
			mFlStatus = (FlowLayout) popuView.findViewById(R.id.view_category_fl_status);
			mFlCity = (FlowLayout) popuView.findViewById(R.id.view_category_fl_city);
			initSearchStatus();
			initSearchCity();
		}

		if (popuWindow.isShowing()) {
			popuWindow.dismiss();
		} else {
			popuWindow.showAsDropDown(mTitle);
		}
	}

}
