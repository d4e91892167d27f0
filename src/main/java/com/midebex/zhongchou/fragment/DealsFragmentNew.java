/*
 * Shows a paged, pull-to-refresh list of deals from the "deals" interface, filtered by category,
 * region and state through a dropdown tab bar. The tabs are built from a locally stored filter
 * model. Each tab selection writes into mRequestParams and starts a refresh of the list. Pull-down
 * resets paging and reloads; pull-up requests the next page. mIsInit and mIsClean_R_Key coordinate
 * parameters set from outside with the first resume, and make mKey and mR apply to a single
 * request. Title buttons toggle the sliding menu or open a search popup, and a cate-list event
 * rebuilds the tabs.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.view.ExpandTabView;
import com.example.view.ViewMiddle;
import com.example.view.ViewRight;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.DealDetailActivity;
import com.midebex.zhongchou.ProjectOperActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.Deal_listModelAapter;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.SearchPopupView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.CateListAll;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.LocationModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.State_ListModel;
import com.midebex.zhongchou.model.act.DealsActModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class DealsFragmentNew extends BaseFragment implements View.OnClickListener
{
	/**
	 * Backing list handed to the adapter, which merges each response into it; item clicks index
	 * into it.
	 */
	private List<Deal_listModel> mListModel;
	/**
	 * Paging state: reset on pull-down, advanced on pull-up, and updated from each successful
	 * response.
	 */
	private PageModel mPageModel = new PageModel();
	private Deal_listModelAapter mAdapter;

	@ViewInject(R.id.iv_return_top)
	private ImageView mIvReturnTop;
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.iv_project_oper)
	private ImageView mIvProjectOper;

	/**
	 * False until the first onResume, so parameters set earlier are only stored, and onResume
	 * performs the first dealRefresh.
	 */
	private boolean mIsInit;

	/**
	 * Filter values sent with each request; tab listeners write single fields, while
	 * setmRequestParams replaces the whole object.
	 */
	private SearchRequestParams mRequestParams = new SearchRequestParams();

	@ViewInject(R.id.ll_expandtab_view)
	private LinearLayout mLl_expandtab_view;

	private ExpandTabView mExpandTabView;
	/**
	 * mViewLeft holds categories and mViewMiddle holds regions; each of the three tab views stays
	 * null when the filter model lacks its data.
	 */
	private ViewMiddle mViewLeft;
	private ViewMiddle mViewMiddle;
	private ViewRight mViewRight;

	/**
	 * Tab content views in display order; a view's index here is also its tab title index, found
	 * through getPositon.
	 */
	private ArrayList<View> mViewArray = new ArrayList<>();
	/**
	 * When set, the next refreshData clears mKey and mR after building its request, so they are
	 * sent only once.
	 */
	private boolean mIsClean_R_Key;

	private Init_filter_listActModel mInit_filter_listActModel;
	@ViewInject(R.id.frag_crowdfunding_stv_title)
	private SDSimpleTitleView mStvTitle;
	private SearchPopupView mSearchPopupView;

	public DealsFragmentNew()
	{
		super();
	}

	/**
	 * Refreshes at once only after the first resume; before that, onResume picks up the new
	 * parameters.
	 */
	public void setmRequestParams(SearchRequestParams requestParams)
	{
		this.mRequestParams = requestParams;
		if (mIsInit)
		{
			dealRefresh();
		}
	}

	/**
	 * If isCate_id is set and a category tab exists, the tab is moved to the given group and item
	 * and retitled with name; otherwise mKey and mR are marked for one-time use and a plain
	 * refresh starts.
	 */
	private void dealRefresh()
	{
		if (mRequestParams.isCate_id && mViewLeft != null)
		{
			mViewLeft.setPostionNotify(mRequestParams.mPosition, mRequestParams.mItemPosition);
			onRefresh(mViewLeft, mRequestParams.name);
		} else
		{
			mIsClean_R_Key = true;
			mList.setRefreshing();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (!mIsInit)
		{
			dealRefresh();
		}
		mIsInit = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_crowdfunding_new, container, false);
		// Fills the @ViewInject fields, so it must run before init, which uses them.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init()
	{
		register();
		initTitle();
		initExpandTabView();
		initPullListView();
		bindDefaultData();
	}

	private void register()
	{
		mIvProjectOper.setOnClickListener(this);
		mIvReturnTop.setOnClickListener(this);
	}

	private void initTitle()
	{
		mStvTitle.setTitle(SysConfig.getInstance().getCP_NAME());
		mStvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{

				// Closes the search popup and any open dropdown so that neither stays shown over
				// the sliding menu.
				if (mSearchPopupView != null && mSearchPopupView.isShowing())
					mSearchPopupView.dismiss();

				if (mExpandTabView != null)
					mExpandTabView.onPressBack();
				// 开启或关闭左侧的slidingmenu
				toggleSlidingMenu();

			}
		});

		mStvTitle.setLeftButton(null, R.drawable.ic_menu, null);

		mStvTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener()
		{
			@Override
			public void onRightBtnClick(View button)
			{
				if (mExpandTabView != null)
					mExpandTabView.onPressBack();
				// A new popup is made on each tap; the field keeps the latest one so the left
				// button can dismiss it.
				mSearchPopupView = new SearchPopupView(getActivity());
				mSearchPopupView.showAsDropDown(button);
			}
		});
		mStvTitle.setRightImage(R.drawable.ic_search);
	}

	/**
	 * 获取左,中,右分类数据 .
	 */
	private void initExpandTabView()
	{
		// Without a stored model, nothing is built and the existing tabs stay as they are.
		mInit_filter_listActModel = Init_filter_listModelDao.queryModel();
		if (mInit_filter_listActModel != null)
		{
			List<CateListAll> cate_list = mInit_filter_listActModel.getCate_list_all();
			if (cate_list != null && cate_list.size() > 0)
			{
				ArrayList<String> groups = new ArrayList<String>();
				SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
				for (int i = 0; i < cate_list.size(); i++)
				{
					CateListAll cate_item = cate_list.get(i);
					groups.add(cate_item.getName());
					LinkedList<String> tItem = new LinkedList<String>();
					// Groups without children get no entry in children, so their indexes are
					// absent from the SparseArray.
					if (cate_item != null && cate_item.getChild() != null && cate_item.getChild().size() > 0)
					{
						List<Cate_ListModel> child = cate_item.getChild();
						for (int j = 0; j < child.size(); j++)
						{
							Cate_ListModel cate_child = child.get(j);
							tItem.add(cate_child.getName());
						}
						children.put(i, tItem);
					}
				}
				// The category tab is made only when at least one group has children.
				if (groups.size() > 0 && children.size() > 0)
				{
					mViewLeft = new ViewMiddle(getActivity());
					mViewLeft.setGroups(groups);
					mViewLeft.setChildren(children);
					mViewLeft.init();
				}

			}
			List<LocationModel> location = mInit_filter_listActModel.getLocation_list_0();
			if (location != null && location.size() > 0)
			{
				ArrayList<String> groups = new ArrayList<String>();
				SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
				for (int i = 0; i < location.size(); i++)
				{
					groups.add(location.get(i).getName());
					LinkedList<String> tItem = new LinkedList<String>();
					// Each region gets one child, "全部", so a region pick always reports item
					// position 0.
					for (int j = 0; j < 1; j++)
					{
						tItem.add("全部");
					}
					children.put(i, tItem);
				}

				mViewMiddle = new ViewMiddle(getActivity());
				mViewMiddle.setGroups(groups);
				mViewMiddle.setChildren(children);
				mViewMiddle.init();
			}

			List<State_ListModel> state_list_model = mInit_filter_listActModel.getState_list();
			if (state_list_model != null && state_list_model.size() > 0)
			{
				String[] state = new String[state_list_model.size()];
				String[] state_id = new String[state_list_model.size()];
				for (int i = 0; i < state_list_model.size(); i++)
				{
					state[i] = state_list_model.get(i).getName();
					// State ids are list indexes as strings, e.g. "0", "1" and "2" for three
					// states; the chosen one is sent as the state parameter.
					state_id[i] = i + "";
				}
				mViewRight = new ViewRight(getActivity());
				mViewRight.setItems(state);
				mViewRight.setItemsVaule(state_id);
				mViewRight.init();
			}

			// Builds the tab bar from whichever views exist and then attaches the listeners; this
			// also runs again on EVENT_REFRESH_CATE_LIST.
			initVaule();
			initListener();

		}
	}

	private void initVaule()
	{
		// Cleared so that a rebuild does not add the same views twice.
		mViewArray.clear();
		if (mViewLeft != null)
		{
			mViewArray.add(mViewLeft);
		}

		if (mViewMiddle != null)
		{
			mViewArray.add(mViewMiddle);
		}
		if (mViewRight != null)
		{
			mViewArray.add(mViewRight);
		}
		// Removes the previous tab bar before the new one is added.
		mLl_expandtab_view.removeAllViews();
		mExpandTabView = new ExpandTabView(getActivity());
		mExpandTabView.setValue(null, mViewArray);

		// 标题位置与mViewArray中的下标一致
		int i_flag = 0;

		// i_flag counts only the tabs that exist, so with no category tab the region title goes to
		// index 0.
		if (mViewLeft != null)
		{
			mExpandTabView.setTitle("全部分类", i_flag);
			i_flag++;
		}

		if (mViewMiddle != null)
		{
			mExpandTabView.setTitle("全部地区", i_flag);
			i_flag++;
		}

		if (mViewRight != null)
		{
			mExpandTabView.setTitle(mViewRight.getShowText(), i_flag);
		}

		mLl_expandtab_view.addView(mExpandTabView);

	}

	private void initListener()
	{
		if (mViewLeft != null)
		{
			mViewLeft.setOnSelectListener(new ViewMiddle.OnSelectListener()
			{
				@Override
				public void getValue(String showText, int mPosition, int mItemPosition)
				{
					// Item 0 retitles the tab with the group name, and the child at mItemPosition
					// supplies mCate_id. For example, group 2 with item 0 gives that group's name
					// as title and its first child's id.
					if (mInit_filter_listActModel != null)
					{
						List<CateListAll> cate_list = mInit_filter_listActModel.getCate_list_all();
						if (cate_list != null && cate_list.size() > 0)
						{
							CateListAll catelistall = cate_list.get(mPosition);
							if (catelistall != null)
							{
								if (mItemPosition == 0)
								{
									showText = catelistall.getName();
								}
								List<Cate_ListModel> listCate_ListModel = catelistall.getChild();
								if (listCate_ListModel != null && listCate_ListModel.size() > 0)
								{
									Cate_ListModel catelistmodel = listCate_ListModel.get(mItemPosition);
									if (catelistmodel != null)
									{
										mRequestParams.mCate_id = catelistmodel.getId();
										onRefresh(mViewLeft, showText);
									}

								}
							}
						}
					}
				}
			});
		}

		if (mViewMiddle != null)
		{
			mViewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener()
			{

				@Override
				public void getValue(String showText, int mPosition, int mItemPosition)
				{
					if (mInit_filter_listActModel != null)
					{
						List<LocationModel> location_list = mInit_filter_listActModel.getLocation_list_0();
						// The chosen region names the tab and filters the list.
						if (mItemPosition == 0)
						{
							// The tab title and the loc parameter both take the group's region
							// name.
							showText = location_list.get(mPosition).getName();
							mRequestParams.mLoc = showText;
						}
						onRefresh(mViewMiddle, showText);
						// showText 如果只是下拉选择的话,就是上级的全部,如果点开后再次选择的话那么就为下拉后的数值;
					}
				}
			});
		}
		if (mViewRight != null)
		{
			mViewRight.setOnSelectListener(new ViewRight.OnSelectListener()
			{
				@Override
				public void getValue(String id, String showText)
				{
					// id is the index string built into state_id.
					mRequestParams.mState = id;
					onRefresh(mViewRight, showText);
				}
			});
		}
	}

	/**
	 * Starts a refresh, closes the open dropdown, and retitles the tab that fired; a view not in
	 * mViewArray leaves the titles unchanged.
	 */
	private void onRefresh(View view, String showText)
	{
		mList.setRefreshing();
		mExpandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0)
		{
			mExpandTabView.setTitle(showText, position);
		}
	}

	private int getPositon(View tView)
	{
		// Compares by identity, since the same view objects are stored in mViewArray.
		for (int i = 0; i < mViewArray.size(); i++)
		{
			if (mViewArray.get(i) == tView)
			{
				return i;
			}
		}
		return -1;
	}

	private void bindDefaultData()
	{
		mListModel = new ArrayList<Deal_listModel>();
		mAdapter = new Deal_listModelAapter(mListModel, getActivity());
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// A tap opens the detail screen only if more than 1000 ms have passed since the last
			// accepted tap. With taps at t, t+600 and t+1200 ms, the first and third open a
			// screen, while the second is ignored.
			public static final int MIN_CLICK_DELAY_TIME = 1000;
			private long lastClickTime = 0;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id)
			{
				long currentTime = Calendar.getInstance().getTimeInMillis();
				if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
				{
					lastClickTime = currentTime;
					Intent intent = new Intent(getActivity(), DealDetailActivity.class);
					// The row id is used as the index into mListModel, and its id is passed to the
					// detail screen as extra_id.
					intent.putExtra("extra_id", mListModel.get((int) id).getId());
					getActivity().startActivity(intent);
				}
			}
		});
	}

	private void initPullListView()
	{
		// BOTH lets pull-down reload and pull-up load more through OnRefreshListener2.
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
		mList.setRefreshing();
	}

	private void refreshData()
	{
		// The page is reset and the request built before mKey and mR are cleared, so they go out
		// with this request and are left out of later ones.
		mPageModel.resetPage();
		requestDealsInterface(false);
		if (mIsClean_R_Key)
		{
			mRequestParams.mKey = null;
			mRequestParams.mR = null;
		}
		mIsClean_R_Key = false;
	}

	private void loadMoreData()
	{
		// When increment reports no further page, a toast is shown and the refresh indicator is
		// stopped without a request.
		if (!mPageModel.increment())
		{
			SDToast.showToast("亲!没有更多数据了!");
			mList.onRefreshComplete();
		} else
		{
			requestDealsInterface(true);
		}
	}

	private void requestDealsInterface(final boolean isLoadMore)
	{
		RequestModel model = new RequestModel();
		model.putAct("deals");
		model.put("page", mPageModel.getPage());

		// Each filter is sent only when non-empty, so null or "" leaves its key out of the
		// request.
		if (!TextUtils.isEmpty(mRequestParams.mCate_id))
			model.put("cate_id", mRequestParams.mCate_id);

		if (!TextUtils.isEmpty(mRequestParams.mLoc))
			model.put("loc", mRequestParams.mLoc);

		if (!TextUtils.isEmpty(mRequestParams.mState))
			model.put("state", mRequestParams.mState);

		if (!TextUtils.isEmpty(mRequestParams.mKey))
			model.put("key", mRequestParams.mKey);

		if (!TextUtils.isEmpty(mRequestParams.mR))
			model.put("r", mRequestParams.mR);

		SDRequestCallBack<DealsActModel> callback = new SDRequestCallBack<DealsActModel>()
		{
			@Override
			public void onFinish()
			{
				// Ends the refresh indicator started by the pull or by setRefreshing.
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(DealsActModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
					// Only response code 1 updates paging and the list; any other code leaves both
					// unchanged. isLoadMore tells the adapter whether this page follows the rows
					// already shown.
					case 1:
						mPageModel.update(actModel.getPage());
						mAdapter.updateListOriAndNew(mListModel, actModel.getDeal_list(), isLoadMore);
						break;
					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_project_oper:
			clickIvProjectOper();
			break;
		case R.id.iv_return_top:
			clickIvReturnTop();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到项目运营页面
	 */
	private void clickIvProjectOper()
	{
		Intent intent = new Intent(getActivity(), ProjectOperActivity.class);
		startActivity(intent);
	}

	/** 回到列表顶部 . */
	private void clickIvReturnTop()
	{
		// Jumps the inner ListView to its first row after a 100 ms delay.
		mList.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				((ListView) mList.getRefreshableView()).setSelection(0);
			}
		}, 100);
	}

	@Override
	public void onEventMainThread(SDBaseEvent event)
	{
		super.onEventMainThread(event);
		// The event's integer tag is mapped to EnumEventTag; only EVENT_REFRESH_CATE_LIST is
		// handled, and it rebuilds the filter tabs from the stored model.
		EnumEventTag tag = EnumEventTag.valueOf(event.getEventTagInt());
		switch (tag)
		{
		case EVENT_REFRESH_CATE_LIST:
			initExpandTabView();
			break;

		default:
			break;
		}
	}
}
