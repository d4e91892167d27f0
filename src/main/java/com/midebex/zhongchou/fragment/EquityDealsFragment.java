/*
 * Shows a paged, pull-to-refresh list of equity crowdfunding deals that the user can narrow with
 * up to three drop-down filters built from cached filter data. Filter selections and search
 * parameters passed in from outside all write into one shared SearchRequestParams and then start a
 * refresh through the list. Pulling down resets paging and pulling up requests the next page; both
 * go through requestDealsInterface, which sends only the non-empty filter fields. The filter views
 * must exist before the tab bar is built, and the tab bar before the listeners are set, because
 * tab titles are matched to views by their index in mViewArray.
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
import com.midebex.zhongchou.EquityDetailActivity;
import com.midebex.zhongchou.ProjectOperActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.Deal_listModelAapter;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.SearchPopupView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.CateListAll;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.EquityStateListModel;
import com.midebex.zhongchou.model.LocationModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.act.EquityDealListActModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 股权众筹Frag
 */
public class EquityDealsFragment extends BaseFragment implements View.OnClickListener {

    /** 股权 标题 */
    @ViewInject(R.id.frag_equity_crowdfunding_stv_title)
    private SDSimpleTitleView mStvTitle;
    /** 顶部导航 */
    private ExpandTabView mExpandTabView;
    /**
     * Category filter, built only when the cached data has categories and at least one of them has
     * children; it stays null otherwise, and every use checks for that.
     */
    private ViewMiddle mViewLeft;
    /**
     * Location filter; it reuses the two-level ViewMiddle, giving each location a single child
     * entry.
     */
    private ViewMiddle mViewMiddle;
    /**
     * State filter; its item values are positional indexes, not ids from the model.
     */
    private ViewRight mViewRight;

    /**
     * Holds the filter views that exist, in left, middle, right order; a view's index here is its
     * tab index in mExpandTabView.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();

    /** 导航布局 */
    @ViewInject(R.id.ll_expandtab_view)
    private LinearLayout mLl_expandtab_view;

    /**
     * Pull-to-refresh list. Calling setRefreshing on it is how this class starts a reload, which
     * reaches refreshData through the refresh listener.
     */
    @ViewInject(R.id.list)
    private PullToRefreshListView mList;

    /** 回到顶部 */
    @ViewInject(R.id.iv_return_top)
    private ImageView mIvReturnTop;
    /** 项目运营 */
    @ViewInject(R.id.iv_project_oper)
    private ImageView mIvProjectOper;
    /**
     * A new popup is created on every search-button tap; the menu button dismisses the current one
     * if it is showing.
     */
    private SearchPopupView mSearchPopupView;

    private Deal_listModelAapter mAdapter;
    /**
     * Backing list shared with the adapter; item clicks index into it directly.
     */
    private List<Deal_listModel> mListModel = new ArrayList<Deal_listModel>();
    /** 分页信息 */
    private PageModel mPageModel = new PageModel();

    /**
     * Shared query state written by the filter listeners and replaced by setmRequestParams;
     * requestDealsInterface reads it when it builds each request.
     */
    private SearchRequestParams mRequestParams = new SearchRequestParams();

    /**
     * Cached filter data; null when the DAO has nothing, in which case no filter views are built.
     */
    private Init_filter_listActModel mInit_filter_listActModel;
    
    /**
     * Replaces the whole query object. Before the first onResume it only stores the object,
     * because onResume will call dealRefresh once anyway; after that it refreshes at once.
     */
    public void setmRequestParams(SearchRequestParams mRequestParams) {
        this.mRequestParams = mRequestParams;
        if(mIsInit)
        {
            dealRefresh();
        }
    }

    /**
     * Becomes true after the first onResume, so later resumes do not reload the list.
     */
    private boolean mIsInit;

    /**
     * When true, the next refreshData clears mKey and mR after it has sent its request, so a
     * keyword or r value applies to one load only.
     */
    private boolean mIsClean_R_Key;

    /**
     * 处理刷新
     */
    private void dealRefresh() {
        // A category search selects the matching entry in the left filter and refreshes with the
        // category name as its tab title. Without a left view it falls back to a plain refresh
        // that clears the key and r values afterwards.
        if (mRequestParams.isCate_id && mViewLeft != null) {
            mViewLeft.setPostionNotify(mRequestParams.mPosition, mRequestParams.mItemPosition);
            onRefresh(mViewLeft, mRequestParams.name);
        } else {
            mIsClean_R_Key = true;
            mList.setRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume applies whatever parameters were set before the view existed.
        if (!mIsInit) {
            dealRefresh();
        }
        mIsInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_equity_crowdfunding, container, false);
        // Injection must come before init, since init uses the @ViewInject fields.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    /**
     * The adapter is bound before the pull listener is set up, because initPullListView already
     * calls setRefreshing.
     */
    private void init() {
        regiter();
        initTitle();
        bindDefaultData();
        initExpandTabView();
        initPullListView();
    }

    private void regiter() {
        mIvProjectOper.setOnClickListener(this);
        mIvReturnTop.setOnClickListener(this);
    }

    private void initTitle() {
        mStvTitle.setTitle(SysConfig.getInstance().getGQ_NAME());
        mStvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftBtnClick(View v) {
                if (mSearchPopupView != null && mSearchPopupView.isShowing()) {
                    mSearchPopupView.dismiss();
                }
                // mExpandTabView is null when no filter data was cached, so closing any open tab
                // is guarded.
                if(mExpandTabView != null)
                {
                    mExpandTabView.onPressBack();
                }
                toggleSlidingMenu();
            }
        });
        mStvTitle.setLeftButton(null, R.drawable.ic_menu, null);

        mStvTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {

            @Override
            public void onRightBtnClick(View v) {
                if (mExpandTabView != null) {
                    mExpandTabView.onPressBack();
                }
                mSearchPopupView = new SearchPopupView(getActivity());
                mSearchPopupView.showAsDropDown(v);
            }
        });
        mStvTitle.setRightImage(R.drawable.ic_search);
    }

    private void bindDefaultData() {
        mAdapter = new Deal_listModelAapter(mListModel, getActivity());
        mList.setAdapter(mAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Debounces taps. If a tap at 5000 ms is accepted, one at 5600 ms is ignored (a gap of
            // 600) and one at 6100 ms is accepted (a gap of 1100). Ignored taps do not move
            // lastClickTime.
            public static final int MIN_CLICK_DELAY_TIME = 1000;
            private long lastClickTime = 0;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    Intent intent = new Intent(getActivity(), EquityDetailActivity.class);
                    // Indexes mListModel by the row id supplied by the adapter, not by the click
                    // position.
                    intent.putExtra("extra_id", mListModel.get((int) id).getId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 分页刷新
     */
    private void initPullListView() {
        // BOTH lets the user pull from the top to refresh and from the bottom to load more.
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

    private void refreshData() {
        // Goes back to the first page before the request is built, so the request asks for page
        // one.
        mPageModel.resetPage();
        // The request is built here, before mKey and mR are cleared below, so this load still
        // sends them and only later loads drop them.
        requestDealsInterface(false);
        if (mIsClean_R_Key) {
            mRequestParams.mKey = null;
            mRequestParams.mR = null;
        }
        mIsClean_R_Key = false;
    }

    private void loadMoreData() {
        // If increment returns false there is no next page to ask for. The refresh indicator is
        // then stopped by hand, because no request is made that would stop it in onFinish.
        if (!mPageModel.increment()) {
            SDToast.showToast("亲!没有更多数据了!");
            mList.onRefreshComplete();
        } else {
            requestDealsInterface(true);
        }
    }

    private void requestDealsInterface(final boolean isLoadMore) {
        RequestModel model = new RequestModel();
        model.putAct("equity_deals");
        // The page number is always sent; the filter fields below are sent only when they are
        // non-empty, so a cleared field widens the query.
        model.put("page", mPageModel.getPage());
        if (!TextUtils.isEmpty(mRequestParams.mCate_id)) {
            model.put("cate_id", mRequestParams.mCate_id);
        }
        if (!TextUtils.isEmpty(mRequestParams.mLoc)) {
            model.put("loc", mRequestParams.mLoc);
        }
        if (!TextUtils.isEmpty(mRequestParams.mState)) {
            model.put("state", mRequestParams.mState);
        }
        if (!TextUtils.isEmpty(mRequestParams.mKey)) {
            model.put("key", mRequestParams.mKey);
        }
        if (!TextUtils.isEmpty(mRequestParams.mR)) {
            model.put("r", mRequestParams.mR);
        }

        SDRequestCallBack<EquityDealListActModel> callback = new SDRequestCallBack<EquityDealListActModel>() {

            @Override
            public void onFinish() {
                // Stops the pull indicator for both refresh and load-more requests.
                mList.onRefreshComplete();
            }

            @Override
            public void onSuccessModel(EquityDealListActModel resultModel) {
                // A null act model leaves the paging state and the list as they were.
                if (!SDInterfaceUtil.isActModelNull(resultModel)) {
                    mPageModel.update(resultModel.getPage());
                    // isLoadMore comes from the caller and tells the adapter whether this result
                    // is a next page or a fresh first page.
                    mAdapter.updateListOriAndNew(mListModel, resultModel.getDeal_list(), isLoadMore);
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }

    /**
     * 初始化下拉导航
     */

    private void initExpandTabView() {
        // Without cached filter data the method returns before initVaule and initListener, so
        // mExpandTabView stays null.
        mInit_filter_listActModel = Init_filter_listModelDao.queryModel();
        if(mInit_filter_listActModel == null)
        {
            return;
        }
        // 左导航数据
        List<CateListAll> cate_list = mInit_filter_listActModel.getCate_list_all();
        if (cate_list != null && cate_list.size() > 0) {
            ArrayList<String> groups = new ArrayList<String>();
            SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
            for (int i = 0; i < cate_list.size(); i++) {
                CateListAll cate_item = cate_list.get(i);
                groups.add(cate_item.getName());
                LinkedList<String> tItem = new LinkedList<String>();
                if (cate_item != null) {
                    if (cate_item.getChild() != null && cate_item.getChild().size() > 0) {
                        List<Cate_ListModel> child = cate_item.getChild();
                        for (int j = 0; j < child.size(); j++) {
                            Cate_ListModel cate_child = child.get(j);
                            tItem.add(cate_child.getName());
                        }
                        // Children are stored under the category's index, so groups and children
                        // stay aligned even when some categories have no children and no entry
                        // here.
                        children.put(i, tItem);
                    }
                }
            }

            // 左导航布局
            if (groups.size() > 0 && children.size() > 0) {
                mViewLeft = new ViewMiddle(getActivity());
                mViewLeft.setGroups(groups);
                mViewLeft.setChildren(children);
                mViewLeft.init();
            }
        }

        // 中导航数据
        List<LocationModel> location = mInit_filter_listActModel.getLocation_list_1();
        if (location != null && location.size() > 0) {
            ArrayList<String> groups = new ArrayList<String>();
            SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
            for (int i = 0; i < location.size(); i++) {
                groups.add(location.get(i).getName());
                LinkedList<String> tItem = new LinkedList<String>();
                // Each location gets exactly one child, "全部", so picking a location means that
                // whole location.
                for (int j = 0; j < 1; j++) {
                    tItem.add("全部");
                }
                children.put(i, tItem);
            }
            // 中导航布局
            mViewMiddle = new ViewMiddle(getActivity());
            mViewMiddle.setGroups(groups);
            mViewMiddle.setChildren(children);
            mViewMiddle.init();
        }

        // 右导航数据
        List<EquityStateListModel> state_list_model = mInit_filter_listActModel.getEquity_state_list();
        if (state_list_model != null && state_list_model.size() > 0) {
            // 投资进度
            String[] state = new String[state_list_model.size()];
            String[] state_id = new String[state_list_model.size()];
            for (int i = 0; i < state_list_model.size(); i++) {
                state[i] = state_list_model.get(i).getName();
                // Values are string indexes. With three states the ids are "0", "1" and "2", and
                // selecting one sends that index as the state parameter.
                state_id[i] = "" + i;
            }
            // 右导航布局
            mViewRight = new ViewRight(getActivity());
            mViewRight.setItems(state);
            mViewRight.setItemsVaule(state_id);
            mViewRight.init();
        }
        // 条目赋值
        initVaule();
        // 监听
        initListener();
    }

    /**
     * 赋值
     */
    private void initVaule() {
        // Cleared first so the tab indexes are rebuilt from the views that currently exist.
        mViewArray.clear();
        if (mViewLeft != null) {
            mViewArray.add(mViewLeft);
        }
        if (mViewMiddle != null) {
            mViewArray.add(mViewMiddle);
        }
        if (mViewRight != null) {
            mViewArray.add(mViewRight);
        }

        mLl_expandtab_view.removeAllViews();
        mExpandTabView = new ExpandTabView(getActivity());
        mExpandTabView.setValue(null, mViewArray);
        // Tab titles use a running index that matches the add order above. With no left view, the
        // location tab gets index 0 and the state tab index 1.
        int i_flag = 0;
        if (mViewLeft != null) {
            mExpandTabView.setTitle("全部分类", i_flag);
            i_flag++;
        }
        if (mViewMiddle != null) {
            mExpandTabView.setTitle("全部地区", i_flag);
            i_flag++;
        }
        if (mViewRight != null) {
            mExpandTabView.setTitle(mViewRight.getShowText(), i_flag);
        }
        mLl_expandtab_view.addView(mExpandTabView);
    }

    /**
     * 监听
     */
    private void initListener() {
        if (mViewLeft != null) {
            mViewLeft.setOnSelectListener(new ViewMiddle.OnSelectListener() {

                @Override
                public void getValue(String showText, int mPosition, int mItemPosition) {
                    if (mInit_filter_listActModel != null) {
                        List<CateListAll> cate_list = mInit_filter_listActModel.getCate_list_all();
                        if (cate_list != null && cate_list.size() > 0) {
                            CateListAll catelistall = cate_list.get(mPosition);
                            if (catelistall == null) {
                                return;
                            }
                            // Item 0 of a category takes the category's own name as its tab title,
                            // and child 0's id is still used as the cate_id.
                            if (mItemPosition == 0) {
                                showText = catelistall.getName();
                            }
                            List<Cate_ListModel> listCate_ListModel = catelistall.getChild();
                            // Categories without children never refresh or change cate_id when
                            // selected.
                            if (listCate_ListModel != null && listCate_ListModel.size() > 0) {

                                Cate_ListModel catelistmodel = listCate_ListModel.get(mItemPosition);
                                if (catelistmodel != null) {
                                    mRequestParams.mCate_id = catelistmodel.getId();
                                    onRefresh(mViewLeft, showText);
                                }
                            }
                        }
                    }
                }
            });
        }
        if (mViewMiddle != null) {
            mViewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

                @Override
                public void getValue(String showText, int mPosition, int mItemPosition) {
                    if (mInit_filter_listActModel != null) {
                        List<LocationModel> location_list = mInit_filter_listActModel.getLocation_list_1();
                        // mLoc changes only when item 0 is picked; a refresh with any other item
                        // keeps the previous location.
                        if (mItemPosition == 0) {
                            showText = location_list.get(mPosition).getName();
                            mRequestParams.mLoc = showText;
                        }
                        onRefresh(mViewMiddle, showText);
                    }
                }
            });
        }
        if (mViewRight != null) {
            mViewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

                @Override
                public void getValue(String id, String showText) {
                    // The id is the positional index string set by setItemsVaule.
                    mRequestParams.mState = id;
                    onRefresh(mViewRight, showText);
                }
            });
        }
    }

    /**
     * Starts the reload, closes the open drop-down, then puts the chosen text on the matching tab.
     * A view not in mViewArray keeps its old title.
     */
    private void onRefresh(View view, String showText) {
        mList.setRefreshing();
        mExpandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0) {
            mExpandTabView.setTitle(showText, position);
        }
    }

    /**
     * Compares by reference, so only the exact view instance held in mViewArray matches; returns
     * -1 if none does.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
     * 项目运营
     */
    private void clickIvProjectOper() {
        Intent intent = new Intent(getActivity(), ProjectOperActivity.class);
        startActivity(intent);
    }

    /**
     * 回到顶部
     */
    private void clickIvReturnTop() {
        // The jump to the first row is posted to run 100 ms later on the list's queue, not done at
        // once.
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ListView) mList.getRefreshableView()).setSelection(0);
            }
        }, 100);
    }
}
