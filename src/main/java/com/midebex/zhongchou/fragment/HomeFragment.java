/*
 * Runs the home screen. A pull-to-refresh gesture makes two network requests in a row: the filter
 * list first, then the init data. When both succeed, refresh() reads the stored init model and
 * category list and uses them to rebuild the title bar, the ad carousel and the child fragments
 * for products and equity. The fields mInitActModel and mCate are shared state: reedInitActModelDB
 * fills them, and the title, ads, child fragments and the JavaScript bridge read them. The bridge
 * turns a category chosen in a web page into a search event posted on EventBus.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.ProjectOperActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.view.AdSlidingPlayView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.SearchPopupView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.Adv_listModel;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.ShowTipsModel;
import com.midebex.zhongchou.utils.FragmentUtils;
import com.midebex.zhongchou.utils.SDIntentUtil;
import com.midebex.zhongchou.utils.SDValidateUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.frederico.showtipsview.ShowTipsBuilder;
import net.frederico.showtipsview.ShowTipsView;
import net.frederico.showtipsview.ShowTipsViewInterface;

public class HomeFragment extends BaseFragment implements View.OnClickListener
{
    @ViewInject(R.id.iv_return_top)
    private ImageView mIvReturnTop;
    @ViewInject(R.id.frag_home_stv_title)
    private SDSimpleTitleView mStvTitle;
    @ViewInject(R.id.frag_home_ptrsv_all)
    private PullToRefreshScrollView mPtrsvAll;
    @ViewInject(R.id.frag_home_spv_ads)
    private AdSlidingPlayView mSpvAds;
    /**
     * Container registered, together with the ad carousel, as an ignored view of the main
     * activity's sliding menu.
     */
    @ViewInject(R.id.ll_webview)
    private LinearLayout mLl_webview;
    
    @ViewInject(R.id.iv_project_oper)
    private ImageView mIvProjectOper;

    /** 服务器返回数据 */
    private InitActModel mInitActModel;
    /**
     * Stays null until the search button is first tapped. Each tap builds a new popup, and this
     * field keeps only the latest one so the menu button can dismiss it.
     */
    private SearchPopupView mSearchPopupView;
    
    // ----- 分类 start ----- //
    private List<Cate_ListModel> mCate;
    // ----- 分类 end ----- //
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        // Injection must run before init(), because init() and the methods it calls use the
        // injected views.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    /**
     * Called only after both refresh requests have succeeded. It reads the data from the
     * application object and the DAO, not from the callback arguments.
     */
    private void refresh()
    {
        reedInitActModelDB();
        // If no init model is stored yet, the screen keeps its current contents and nothing is
        // rebuilt.
        if (mInitActModel != null)
        {
            initTitle();
            initAbSlidingPlayView();
            addProductsEquityFragment();
        }
    }

    private void setVisibility()
    {
        // The carousel stays hidden until initAbSlidingPlayView finds at least one ad and shows
        // it.
        mSpvAds.setVisibility(View.GONE);
    }

    private void init()
    {
        // The refresh listener is set in addPullView before setRefreshing() is called last.
        // Calling setRefreshing() runs that listener, so the initial load goes through the same
        // path as a user's pull.
        setVisibility();
        register();
        addPullView();
        showTips();
        addIgnoredView();
        mPtrsvAll.setRefreshing();
    }

    private void register()
    {
        mIvProjectOper.setOnClickListener(this);
        mIvReturnTop.setOnClickListener(this);
    }

    private void reedInitActModelDB()
    {
        // Loads both pieces of shared state. mInitActModel can become null here if the application
        // holds none.
        mInitActModel = App.getApplication().getInitActModel();
        Init_filter_listActModel init_filter_listActModel = Init_filter_listModelDao
                .queryModel();
        // When no filter list is stored, mCate keeps its previous value, which may be null. The
        // JavaScript bridge then posts nothing.
        if (init_filter_listActModel != null)
        {
            mCate = init_filter_listActModel.getCate_list();
        }
    }

    private void initTitle()
    {
        // An empty program title leaves the title view's existing text as it is.
        if (!TextUtils.isEmpty(mInitActModel.getProgram_title()))
        {
            mStvTitle.setTitle(mInitActModel.getProgram_title());
        }

        // The menu button first closes an open search popup so it is not left floating over the
        // sliding menu, then toggles the menu.
        mStvTitle
                .setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
                {
                    @Override
                    public void onLeftBtnClick(View leftLinearLayout)
                    {
                     // 右上角弹出搜索框关闭
                        if(mSearchPopupView!=null&&mSearchPopupView.isShowing())
                        {
                            mSearchPopupView.dismiss();
                        }
                        toggleSlidingMenu();
                    }
                });
        mStvTitle.setLeftButton(null, R.drawable.ic_menu, null);

        mStvTitle.setRightButton(null, R.drawable.ic_search, null);
        mStvTitle
                .setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener()
                {

                    @Override
                    public void onRightBtnClick(View rightLinearLayout)
                    {
                        // A fresh popup is created on every tap and anchored below the tapped
                        // right-hand layout.
                        mSearchPopupView = new SearchPopupView(getActivity());
                        mSearchPopupView.showAsDropDown(rightLinearLayout);
                    }
                });
    }

    private void addPullView()
    {
        mPtrsvAll
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>()
                {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ScrollView> refreshView)
                    {
                        // The init request is sent only after the filter list request succeeds, so
                        // a failure at either step stops the chain.
                        CommonInterface.requsetInterfaceInitFilterList(
                                new CommonInterface.CommonRequestCallBackInterface<Init_filter_listActModel>()
                                {
                                    @Override
                                    public void onSuccess(
                                            Init_filter_listActModel model)
                                    {
                                        CommonInterface
                                                .requestInitInterface(new CommonInterface.CommonRequestCallBackInterface<InitActModel>()
                                                {

                                                    @Override
                                                    public void onSuccess(
                                                            InitActModel model)
                                                    {
                                                        // The refresh indicator is not cleared here; this
                                                        // request's onFinish does that.
                                                        refresh();
                                                    }

                                                    @Override
                                                    public void onFailure(
                                                            HttpException e,
                                                            String strMsg)
                                                    {
                                                        // Both the failure and the finish callbacks end the
                                                        // pull-to-refresh state, so the spinner stops
                                                        // whichever way the request ends.
                                                        mPtrsvAll
                                                                .onRefreshComplete();
                                                    }

                                                    @Override
                                                    public void onFinish()
                                                    {
                                                        mPtrsvAll
                                                                .onRefreshComplete();
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFailure(HttpException e,
                                            String strMsg)
                                    {
                                        // A failed filter list request ends the refresh without
                                        // sending the init request.
                                        mPtrsvAll.onRefreshComplete();
                                    }

                                    @Override
                                    public void onFinish()
                                    {
                                        mPtrsvAll.onRefreshComplete();
                                    }
                                });

                    }
                });
    }

    private void initAbSlidingPlayView()
    {
        List<Adv_listModel> advs = mInitActModel.getAdv_list();
        // An empty ad list leaves the carousel hidden and empty. A null list would throw here.
        if (advs.size() > 0)
        {
            ArrayList<View> a = new ArrayList<View>();

            // Builds four image views per ad and cycles through the ads. With 3 ads, i runs from 0
            // to 11 and i % 3 gives A,B,C,A,B,C,A,B,C,A,B,C, so the carousel holds 12 views.
            for (int i = 0; i < advs.size() * 4; i++)
            {
                ImageView img = new ImageView(App.getApplication());
                // The ad model is stored as the view's tag, and the click handler reads it back
                // from the clicked view.
                img.setTag(advs.get(i % advs.size()));
                a.add(img);
                SDViewBinder.setImageFillScreenWidthByScale(img, mSpvAds, advs
                        .get(i % advs.size()).getImg());
                img.setOnClickListener(new View.OnClickListener()
                {

                    // Each image has its own listener and so its own lastClickTime. The 1000 ms
                    // limit applies per image, not across the whole carousel.
                    public static final int MIN_CLICK_DELAY_TIME = 1000;// 两次点击的最小间隔(毫秒)
                    private long lastClickTime = 0;

                    @Override
                    public void onClick(View v)
                    {
                        Adv_listModel nModel = (Adv_listModel) v.getTag();

                        long currentTime = Calendar.getInstance()
                                .getTimeInMillis();

                        // A click within 1000 ms of the last accepted click on the same image is
                        // ignored. With lastClickTime at 0, the first click always passes.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
                        {// 判断两次点击事件间隔
                            lastClickTime = currentTime;
                            if (nModel != null)
                            {
                                Intent intent = new Intent(getActivity(),
                                        ProjectDetailWebviewActivity.class);
                                // Type 2 is a link and type 1 is an article. Any other type does
                                // nothing.
                                if (nModel.getType() == 2)// 链接
                                {
                                    if (SDValidateUtil
                                            .isUrl(nModel.getData()))
                                    {
                                        // Only when the data is a URL: open_url_type 0 opens it in
                                        // the in-app detail web page, and 1 passes it to
                                        // SDIntentUtil.showHTML. Other values, or data that is not
                                        // a URL, do nothing.
                                        if (nModel
                                                .getOpen_url_type() == 0)
                                        {

                                            intent.putExtra(
                                                    "extra_url",
                                                    nModel.getData());
                                            intent.putExtra(
                                                    "extra_title",
                                                    nModel.getName());
                                            startActivity(intent);
                                        } else if (nModel
                                                .getOpen_url_type() == 1)
                                        {
                                            SDIntentUtil.showHTML(
                                                    getActivity(),
                                                    nModel.getData());
                                        }
                                    }
                                } else if (nModel.getType() == 1)// 文章
                                {
                                    // For an article, the ad's data is passed as the article id to
                                    // the same detail activity.
                                    intent.putExtra(
                                            "extra_article_id",
                                            nModel.getData());
                                    intent.putExtra(
                                            "extra_title",
                                            nModel.getName());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }

            // The carousel is shown only after its views have been added.
            mSpvAds.addView(a);
            mSpvAds.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView()
    {
        if (!TextUtils.isEmpty(mInitActModel.getIndex_cates_url()))
        {
            WebViewTouchFragment webViewFragment = new WebViewTouchFragment();
            webViewFragment.setmStrUrl(mInitActModel.getIndex_cates_url());
            webViewFragment.setmAppJsHandler(new AppJsHandler());
            FragmentUtils.replaceFragment(getFragmentManager(),
                    R.id.ll_webview, webViewFragment);
        }
    }

    private void addProductsEquityFragment()
    {
        //精选产品
        HomeProductsFragment homeProductsFragment = new HomeProductsFragment();
        homeProductsFragment.setmInitActModel(mInitActModel);
        // Uses replace rather than add, so each successful refresh swaps in a new products
        // fragment instead of stacking another one.
        FragmentUtils.replaceFragment(getFragmentManager(), R.id.ll_products,
                homeProductsFragment);
        
        //股权
        if(SysConfig.getInstance().getSYS_INVEST_STATUS()!=1)
        {
            // Added only when SYS_INVEST_STATUS is not 1. Otherwise the equity container keeps
            // whatever fragment it already has.
            HomeEquityFragment homeEquityFragment  = new HomeEquityFragment();
            homeEquityFragment.setmInitActModel(mInitActModel);
            FragmentUtils.replaceFragment(getFragmentManager(), R.id.ll_equity,
                    homeEquityFragment);
        }
    }

    // ------ 新手引导 start ----- //
    private void showTips()
    {
        // The tip state comes from the application object and is written back there after the user
        // confirms.
        showTipsLeftMenu(App.getApplication().getShowTipsModel());
    }

    private void showTipsLeftMenu(final ShowTipsModel showTipsModel)
    {
        // Shown only while the home-screen tip has not yet been confirmed.
        if (!showTipsModel.isFirstHomeFragment())
        {
            ShowTipsView showtips = new ShowTipsBuilder(getActivity())
                    .setTarget(mStvTitle.mLinLeft).setTitle("侧滑菜单")
                    .setDescription("点击或向右滑动打开左侧菜单").setDelay(200)
                    .build();
            showtips.show(getActivity());
            showtips.setCallback(new ShowTipsViewInterface()
            {
                @Override
                public void gotItClicked()
                {
                    // Confirming sets the flag, stores the model back in the application object so
                    // the tip is not shown again, and opens the menu the tip points at.
                    showTipsModel.setFirstHomeFragment(true);
                    App.getApplication().setShowTipsModel(showTipsModel);
                    toggleSlidingMenu();
                }
            });
        }
    }

    // ------ 新手引导 end ----- //

    @Override
    public void onResume()
    {
        // The carousel field is filled only once the view has been injected, so lifecycle calls
        // made before that are skipped.
        if (mSpvAds != null)
        {
            mSpvAds.startPlay();
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        if (mSpvAds != null)
        {
            mSpvAds.stopPlay();
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // While the fragment is hidden, its views are removed from the sliding menu's ignored
        // list. They are added back when it is shown again, so touches on the carousel and web
        // container are excluded only while the home screen is visible.
        if (hidden)
        {
            removeIgnoredView();
        } else
        {
            addIgnoredView();
        }
        super.onHiddenChanged(hidden);
    }

    private void addIgnoredView()
    {
        // Does nothing when there is no main activity.
        if (getMainActivity() != null)
        {
            getMainActivity().getmSlidingMenu().addIgnoredView(mSpvAds);
            getMainActivity().getmSlidingMenu().addIgnoredView(mLl_webview);
        }
    }

    private void removeIgnoredView()
    {
        if (getMainActivity() != null)
        {
            getMainActivity().getmSlidingMenu().removeIgnoredView(mSpvAds);
            getMainActivity().getmSlidingMenu().removeIgnoredView(mLl_webview);
        }
    }
    
    /**
     * Type 1 posts the equity search tag, and any other value posts the deal search tag. The tag
     * travels as the enum's ordinal.
     */
    private void PostEvent(int type,SearchRequestParams model)
    {
        if (type == 1)// 股权
        {
            EventBus.getDefault().post(
                    new SDBaseEvent(model, EnumEventTag.EVENT_SEARCH_EQUITY_DEAL
                            .ordinal()));
        }
        else
        {
            EventBus.getDefault().post(
                    new SDBaseEvent(model, EnumEventTag.EVENT_SEARCH_DEAL
                            .ordinal()));
        }
    }

    public class AppJsHandler
    {
        @JavascriptInterface
        public void zc_detail(int type, int id) //type: 1为股权，其它为产品
        {
            // Category ids are compared as strings, so the numeric id is converted first.
            String mId = id + "";
            if (mCate != null && mCate.size() > 0)
            {
                for (int i = 0; i < mCate.size(); i++)
                {
                    // Stops at the first category whose id matches. If none matches, nothing is
                    // posted. For example, id 5 against ids "3","5" gives mPosition 1.
                    if (mCate.get(i).getId().equals(mId))
                    {
                        SearchRequestParams searchRequestParams = new SearchRequestParams();
                        searchRequestParams.isCate_id = true;
                        searchRequestParams.mCate_id = id+"";
                        searchRequestParams.mPosition = i;
                        searchRequestParams.mItemPosition = 0;
                        searchRequestParams.name = mCate.get(i).getName();
                        PostEvent(type,searchRequestParams);
                        break;
                    }
                }

            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_project_oper://项目运营
                clickIvProjectOper();
                break;
            case R.id.iv_return_top://返回顶部
                clickIvReturnTop();
                break;
            default:
                break;
        }
    }

    private void clickIvProjectOper()
    {
        Intent intent = new Intent(getActivity(), ProjectOperActivity.class);
        startActivity(intent);
    }
    
    private void clickIvReturnTop()
    {
        // Scrolls the inner ScrollView, not the pull-to-refresh wrapper, back to its top after a
        // 100 ms delay.
        mPtrsvAll.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                ((ScrollView) mPtrsvAll.getRefreshableView()).scrollTo(0, 0);
            }
        }, 100);
    }
}
