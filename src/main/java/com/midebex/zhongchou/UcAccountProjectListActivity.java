/*
 * Shows the user's own projects as two tabs whose labels come from SysConfig, each loading a
 * different fragment into ll_content. SYS_INVEST_STATUS decides which tabs exist: 1 keeps only the
 * left tab, 2 only the right, and any other value keeps both. SDViewNavigatorManager tracks the
 * selected tab and calls back with its index, and the callback swaps the shown fragment, keeping
 * the current one in mCurrentFragment. The initial tab is chosen at the end of initTabs, after the
 * listener is set.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.UcAccountProjectLeftFragment;
import com.midebex.zhongchou.fragment.UcAccountProjectRightFragment;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

public class UcAccountProjectListActivity extends BaseActivity {

	@ViewInject(R.id.act_uc_account_project_list_sdstv_title)
	private SDSimpleTitleView mSdstvTitle = null;
	@ViewInject(R.id.tab_left)
	private SDSimpleTabView mTabLeft;
	@ViewInject(R.id.tab_right)
	private SDSimpleTabView mTabRight;
	
	/**
	 * Starts null and is replaced by each switchFragment result, so the next switch knows which
	 * fragment is showing.
	 */
	private Fragment mCurrentFragment;
	
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_uc_account_project_list);
		ViewUtils.inject(this);
		init();
	}

	
	private void init()
	{
		initTitle();
		initTabs();
	}
	
	private void initTitle() {
		mSdstvTitle.setTitle("我的项目");
		mSdstvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener(){

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}});
		
		mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void initTabs() {
		
		//设置文字
		mTabLeft.setTabName(SysConfig.getInstance().getCP_NAME());
		mTabRight.setTabName(SysConfig.getInstance().getGQ_NAME());
		
		// Sets 15 sp on each tab's text view directly.
		mTabLeft.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTabRight.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		mTabLeft.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		mTabRight.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));

		mTabLeft.setmTextColorSelect(getResources().getColor(R.color.white));
		mTabRight.setmTextColorSelect(getResources().getColor(R.color.white));
		
		// A lone visible tab gets a fully rounded selected background because it has no neighbour.
		if(SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			mTabRight.setVisibility(View.GONE);
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		}else if(SysConfig.getInstance().getSYS_INVEST_STATUS() == 2){
			mTabLeft.setVisibility(View.GONE);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		}else{
			// With both tabs shown, split-corner backgrounds make the pair read as one bar; only
			// this branch sets the unselected backgrounds.
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
			
			mTabLeft.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
			mTabRight.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);
		}

		
		//设置标签管理器
		//添加tab和Fragment的Class
		final SDSimpleTabView[] items = {mTabLeft,mTabRight};
		
		// A tab's index in this array is the index onItemClick receives: 0 for left, 1 for right.
		mViewManager.setItems(items);
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {
			@Override
			public void onItemClick(View v, int index) {
				switch(index)
				{
				case 0:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, UcAccountProjectLeftFragment.class, null);
					break;
				case 1:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, UcAccountProjectRightFragment.class, null);
					break;
				}
			}
		});
		
		// Selects the only visible tab; status 1 and any unrecognised value both start on the left
		// tab.
		if(SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			mViewManager.setSelectIndex(0, mTabLeft, true);
		}else if(SysConfig.getInstance().getSYS_INVEST_STATUS() == 2){
			mViewManager.setSelectIndex(1, mTabRight, true);
		}else {
			mViewManager.setSelectIndex(0, mTabLeft, true);
		}
	}
	
}
