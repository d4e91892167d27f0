/*
 * Side menu for the home screen: it shows the login state, builds seven menu items whose titles,
 * icons and visibility come from App and SysConfig, and hands them to an SDViewNavigatorManager
 * that tracks the selection. Clicks are passed to the listener set through setListener, with the
 * item's index in the array built in initMenuItems. While no user model exists, a tap on the user
 * center item puts the highlight back on the item chosen before. Offline and logout events clear
 * the global user model, select the home item and refresh the label; search events move the
 * highlight to the matching item.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.InitiatesProjectsActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.customview.SDSimpleMenuItemViewNew;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

/**
 * 首页侧边栏
 * 
 */
public class SlidingMenuLeftFragment extends BaseFragment {
	/**
	 * Index 1 is mItemHome in the array passed to the navigator manager.
	 */
	private static final int DEFAULT_SELECT_MENU_ITEM_INDEX = 1;
	/**
	 * 菜单选中接口
	 */
	public interface SlidingMenuLeftFragmentListener {
		/**
		 * itemposition is the item's index in the initMenuItems array, counted with hidden items
		 * included.
		 */
		public void onMenuItemSelected(View item, int itemposition);
	}

	/**
	 * Stays null until setListener is called, and is used only behind a null check.
	 */
	private SlidingMenuLeftFragmentListener listener = null;

	/**
	 * 当前登录状态
	 */
	@ViewInject(R.id.frag_sliding_menu_left_login_state)
	private TextView mTxtLoginState = null;
	/**
	 * 用户中心按鈕
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_user_center)
	private SDSimpleMenuItemViewNew mItemUserCenter = null;
	/**
	 * 首页按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_home)
	private SDSimpleMenuItemViewNew mItemHome = null;
	/**
	 * 普通众筹按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_crowdfunding)
	private SDSimpleMenuItemViewNew mItemCrowdfunding = null;
	/**
	 * 股权众筹按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_equity_crowdfunding)
	private SDSimpleMenuItemViewNew mItemEquityCrowdfunding = null;
	/**
	 * 天使圈按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_angel_investment)
	private SDSimpleMenuItemViewNew mItemAngelInvestment = null;
	/**
	 * 资讯按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_article)
	private SDSimpleMenuItemViewNew mItemArticle = null;
	/**
	 * 设置按钮
	 */
	@ViewInject(R.id.frag_sliding_menu_left_item_setting)
	private SDSimpleMenuItemViewNew mItemSetting = null;
	/**
	 * 发起项目
	 */
	@ViewInject(R.id.frag_sliding_menu_starting_project)
	private LinearLayout mLlStartingProject = null;

	/**
	 * 菜单管理器
	 */
	private SDViewNavigatorManager mNavigatorManager = new SDViewNavigatorManager();

	public void setListener(SlidingMenuLeftFragmentListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_sliding_menu_left, container, false);
		// 这一句绑定一定要加上,否则报错
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	/**
	 * Last item selected while no user model existed; starts on the home item.
	 */
	private int mLastIndex = DEFAULT_SELECT_MENU_ITEM_INDEX;

	private void init()
	{
		// changeLoginState runs before initMenuItems, so the user center title set later in
		// initMenuItems wins at creation; with a model whose user name is empty the title is 用户中心
		// while the label reads offline.
		changeLoginState();
		initMenuItems();
		registerClick();
	}

	private void changeLoginState()
	{
		UcCenterActModel userModel = App.getApplication().getUcCenterActModel();
		// A model whose user name is empty counts as logged out here.
		if (userModel != null && !TextUtils.isEmpty(userModel.getUser_name()))
		{
			mTxtLoginState.setText(userModel.getUser_name()
					+ getResources().getString(R.string.slidingmenuleftfrag_tab0_online));
			mItemUserCenter.setTitleText("用户中心");
		} else
		{
			mTxtLoginState
					.setText(getResources().getString(R.string.slidingmenuleftfrag_tab0_offline));
			mItemUserCenter.setTitleText("登录注册");
		}
	}

	private void initMenuItems()
	{

		// 如果只有天使投模式，则不显示发起众筹
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 2)
		{
			mLlStartingProject.setVisibility(View.GONE);
		}

		mItemUserCenter.setmImageTitleNormalId(R.drawable.ic_user_normal);
		mItemUserCenter.setmImageTitleSelectId(R.drawable.ic_user_selected);
		if (App.getApplication().getUcCenterActModel() != null)
		{
			mItemUserCenter.setTitleText("用户中心");
		} else
		{
			mItemUserCenter.setTitleText("登录注册");
		}

		mItemHome.setmImageTitleNormalId(R.drawable.ic_home_normal);
		mItemHome.setmImageTitleSelectId(R.drawable.ic_home_selected);
		mItemHome.setTitleText(getResources().getString(R.string.slidingmenuleftfrag_tab2));

		mItemCrowdfunding.setmImageTitleNormalId(R.drawable.ic_crowdfunding_normal);
		mItemCrowdfunding.setmImageTitleSelectId(R.drawable.ic_crowdfunding_selected);
		mItemCrowdfunding.setTitleText(SysConfig.getInstance().getCP_NAME());
		// 控制普通众筹显示
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 2)
		{
			mItemCrowdfunding.setVisibility(View.GONE);
		}

		mItemEquityCrowdfunding.setmImageTitleNormalId(R.drawable.ic_equity_normal);
		mItemEquityCrowdfunding.setmImageTitleSelectId(R.drawable.ic_equity_selected);
		mItemEquityCrowdfunding.setTitleText(SysConfig.getInstance().getGQ_NAME());
		// 控制股权众筹显示
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			mItemEquityCrowdfunding.setVisibility(View.GONE);
		}

		mItemAngelInvestment.setmImageTitleNormalId(R.drawable.ic_angle_normal);
		mItemAngelInvestment.setmImageTitleSelectId(R.drawable.ic_angle_selected);
		mItemAngelInvestment
				.setTitleText(getResources().getString(R.string.slidingmenuleftfrag_tab5));

		mItemArticle.setmImageTitleNormalId(R.drawable.ic_article_normal);
		mItemArticle.setmImageTitleSelectId(R.drawable.ic_article_selected);
		mItemArticle.setTitleText(getResources().getString(R.string.slidingmenuleftfrag_tab6));
		// 控制天使投显示
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			mItemAngelInvestment.setVisibility(View.GONE);
		}

		mItemSetting.setmImageTitleNormalId(R.drawable.ic_setting_normal);
		mItemSetting.setmImageTitleSelectId(R.drawable.ic_setting_selected);
		mItemSetting.setTitleText(getResources().getString(R.string.slidingmenuleftfrag_tab7));

		// Array order fixes the indexes used everywhere: 0 user center, 1 home, 2 crowdfunding, 3
		// equity, 4 angel, 5 article, 6 setting. Hidden items stay in the array, so the indexes do
		// not shift.
		SDSimpleMenuItemViewNew[] arrItems = new SDSimpleMenuItemViewNew[] {
				mItemUserCenter,
				mItemHome,
				mItemCrowdfunding,
				mItemEquityCrowdfunding,
				mItemAngelInvestment,
				mItemArticle,
				mItemSetting };

		mNavigatorManager.setItems(arrItems);
		mNavigatorManager
				.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {
					@Override
					public void onItemClick(View v, int index) {
						// 记录点击某用户中心之外的item之前,界面选中index
						if (App.getApplication().getUcCenterActModel() == null)
						{
							// Example with no user model: tapping article records mLastIndex 5;
							// tapping user center then moves the highlight back to 5 without
							// notifying, yet the listener below still receives index 0.
							if (index != 0)
							{
								mLastIndex = index;
							} else
							{
								// 未登录时点击用户中心,还原之前的选中项
								mNavigatorManager.setSelectIndex(mLastIndex, null, false);
							}
						}
						if (listener != null)
						{
							listener.onMenuItemSelected(v, index);
						}
					}
				});
		// Passes true for notifyListener, so the home choice can reach the listener if setListener
		// was called before the view was created.
		mNavigatorManager.setSelectIndex(DEFAULT_SELECT_MENU_ITEM_INDEX, null, true);
	}

	/**
	 * Index follows the initMenuItems array order; notifyListener is passed through to the manager
	 * unchanged.
	 */
	public void setSelectIndex(int index, View v, boolean notifyListener) {
		if (mNavigatorManager != null)
		{
			mNavigatorManager.setSelectIndex(index, v, notifyListener);
		}
	}

	private void registerClick() {
		mLlStartingProject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickStartingProject();
			}
		});
	}

	protected void clickStartingProject() {
		// Checks isLoginState rather than the user model used elsewhere in this class.
		if (App.getApplication().isLoginState()) {
			getActivity().startActivity(
					new Intent(getActivity(), InitiatesProjectsActivity.class));
		} else {
			SDToast.showToast("亲!先登录哦!");
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}

	@Override
	public void onEventMainThread(SDBaseEvent event) {
		super.onEventMainThread(event);
		switch (EnumEventTag.valueOf(event.getEventTagInt()))
		{
		// Offline and logout are handled alike. The model is cleared first, so changeLoginState
		// shows the offline text, and any onItemClick the manager fires for the home selection
		// sees no user and stores 1 in mLastIndex.
		case EVENT_OFFLINE:
			// 清除全局用户Model
			App.getApplication().clearAppsUcCenterActModel();
			// 将选中设置为首页
			mNavigatorManager.setSelectIndex(DEFAULT_SELECT_MENU_ITEM_INDEX, null, true);
			changeLoginState();
			break;
		case EVENT_LOGOUT_SUCCESS:
			// 清除全局用户Model
			App.getApplication().clearAppsUcCenterActModel();
			// 将选中设置为首页
			mNavigatorManager.setSelectIndex(DEFAULT_SELECT_MENU_ITEM_INDEX, null, true);
			changeLoginState();
			break;
		// Moves the highlight to the crowdfunding item (2) or the equity item (3) without
		// notifying the listener.
		case EVENT_SEARCH_DEAL:
			mNavigatorManager.setSelectIndex(2, null, false);
			break;
		case EVENT_SEARCH_EQUITY_DEAL:
			mNavigatorManager.setSelectIndex(3, null, false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Refreshes the label whenever the fragment comes back, so a login done in another screen
		// shows here.
		changeLoginState();
		super.onResume();
	}

}
