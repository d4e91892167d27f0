/*
 * Main screen: hosts a left sliding menu whose item indexes swap fragments into the main content
 * container, and keeps the fragment it placed there in mCurrentFragment. Startup builds the menu,
 * opens the unlock-gesture screen when locking is on and a pattern is saved, and starts the
 * upgrade service. Search events from the event bus reuse the deals or equity-deals fragment if it
 * is already shown, or replace the content with a new one, then hand it the search parameters.
 * Menu item 0, the user center, needs a logged-in user; otherwise it opens the login screen
 * instead.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.fragment.AngelInvestmentFragment;
import com.midebex.zhongchou.fragment.ArticleListFragmentNew;
import com.midebex.zhongchou.fragment.DealsFragmentNew;
import com.midebex.zhongchou.fragment.EquityDealsFragment;
import com.midebex.zhongchou.fragment.HomeFragment;
import com.midebex.zhongchou.fragment.MoreFragment;
import com.midebex.zhongchou.fragment.SlidingMenuLeftFragment;
import com.midebex.zhongchou.fragment.UserCenterFragment;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.service.AppUpgradeService;
import com.midebex.zhongchou.utils.FragmentUtils;

/**
 * Description:主页面
 */
public class MainActivity extends BaseActivity implements SlidingMenuLeftFragment.SlidingMenuLeftFragmentListener
{

	
	/**
	 * Created in initSlidingMenu and null until then, which toggleSlidingMenu guards against.
	 */
	private com.jeremyfeinstein.slidingmenu.lib.SlidingMenu  mSlidingMenu=null;
	
	private SlidingMenuLeftFragment mFragLeftMenu=null;
	
	/**
	 * Last fragment this class placed in the content container; the search event handler checks
	 * its type to decide whether to reuse it. It is null until the first menu selection or search
	 * event.
	 */
	private Fragment mCurrentFragment=null;
	
	
	public SlidingMenu getmSlidingMenu() {
		return mSlidingMenu;
	}

	public SlidingMenuLeftFragment getmFragLeftMenu() {
		return mFragLeftMenu;
	}

	public void setmFragLeftMenu(SlidingMenuLeftFragment mFragLeftMenu) {
		this.mFragLeftMenu = mFragLeftMenu;
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIsNeedFinishWhenOffLine = false;
		mIsNeedSlideFinishLayout = false;
		// Base-class flags for this screen, set before the layout is built.
		mIsExitApp = true;
		setContentView(R.layout.act_main);
		init();
	}
	
	
	private void init()
	{
		initSlidingMenu();
		// Both conditions are needed: the lock setting must be on and a saved pattern must exist,
		// otherwise no unlock screen is shown.
		if (App.getApplication().getLockModel().isLock()&&App.getApplication().getLockPatternUtils().savedPatternExists()) {
			startActivity(new Intent(this, UnlockGesturePasswordActivity.class));
		}
		updateVersion();
	}
	
	private void updateVersion()
	{
		Intent updateIntent = new Intent(this, AppUpgradeService.class);
		startService(updateIntent);
	}
	
	private void initSlidingMenu()
	{
		mSlidingMenu=new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.LEFT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_slidingmenu_left);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		// Attaching with SLIDING_CONTENT makes the menu slide only the content area rather than
		// the whole window.
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.view_sliding_menu_left);
		mFragLeftMenu=new SlidingMenuLeftFragment();
		mFragLeftMenu.setListener(this);
		addFragment(mFragLeftMenu, R.id.view_sliding_menu_left_frame_menu_container);
		// A single toggle at the end, so the screen opens with the menu shown rather than the
		// content.
		toggleSlidingMenu();
	}
	
	
	public void toggleSlidingMenu()
	{
		if(mSlidingMenu!=null)
		{
			mSlidingMenu.toggle();
		}
	}



	@Override
	public void onMenuItemSelected(View v, int index) {
		// Each index maps to one fragment: 0 user center, 1 home, 2 deals, 3 equity deals, 4 angel
		// investment, 5 articles, 6 more. Any other index changes nothing but still closes the
		// menu.
		switch (index) {
		case 0:
			if (App.getApplication().isLoginState()) {
				mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, UserCenterFragment.class, null);
			}else {
				startActivity(new Intent(this, LoginActivity.class));
				// Returning skips toggleSlidingMenu, so the menu stays open behind the login
				// screen.
				return;
			}
			
			break;
		case 1:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, HomeFragment.class, null);
			break;

		case 2:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, DealsFragmentNew.class, null);
			break;
		case 3:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, EquityDealsFragment.class, null);
			break;
		case 4:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, AngelInvestmentFragment.class, null);
			break;
		case 5:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, ArticleListFragmentNew.class, null);
			break;
		case 6:
			mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, MoreFragment.class, null);
			break;
	
		default:
			break;
		}
		toggleSlidingMenu();
	}


	@Override
	public void onEventMainThread(SDBaseEvent event) {
		super.onEventMainThread(event);
		// Maps the event's int tag back to its EnumEventTag constant; tags other than the two
		// search tags are ignored.
		switch (EnumEventTag.valueOf(event.getEventTagInt())) {
		case EVENT_SEARCH_DEAL:
			if (mCurrentFragment instanceof DealsFragmentNew) {
				DealsFragmentNew deal=(DealsFragmentNew)mCurrentFragment;
				// For both search tags the event data must be a SearchRequestParams, or the cast
				// fails.
				SearchRequestParams  params=(SearchRequestParams)event.getEventData();
				deal.setmRequestParams(params);
			}else {
				// When another fragment is shown, the content is replaced first and the returned
				// fragment receives the parameters; mCurrentFragment is updated so the next search
				// reuses it.
				mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, DealsFragmentNew.class, null);
				DealsFragmentNew deal=(DealsFragmentNew)mCurrentFragment;
				SearchRequestParams  params=(SearchRequestParams)event.getEventData();
				deal.setmRequestParams(params);
				
			}
			break;
			
		case EVENT_SEARCH_EQUITY_DEAL:
			if (mCurrentFragment instanceof EquityDealsFragment) {
				EquityDealsFragment deal=(EquityDealsFragment)mCurrentFragment;
				SearchRequestParams  params=(SearchRequestParams)event.getEventData();
				deal.setmRequestParams(params);
			}else {
				mCurrentFragment=FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.act_main_frame_container_main_content, EquityDealsFragment.class, null);
				EquityDealsFragment deal=(EquityDealsFragment)mCurrentFragment;
				SearchRequestParams  params=(SearchRequestParams)event.getEventData();
				deal.setmRequestParams(params);
			}
			break;

		default:
			break;
		}
	}

}
