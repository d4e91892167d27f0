/*
 * Shows a four-tab screen in which each tab puts a different list fragment into R.id.ll_content.
 * onCreate inflates the layout and injects the annotated views. init then sets the title, reads
 * EXTRA_SELECT and styles the tabs; the extra must be read before initTabs because the first
 * selected tab depends on it. SDViewNavigatorManager holds the tabs and reports clicks by index.
 * Its listener stores the fragment returned by switchFragment in mCurrentFragment, so the next
 * switch is told which fragment is showing.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.Uc_accountProjectApplyList_collarVoteFragment;
import com.midebex.zhongchou.fragment.Uc_accountProjectApplyList_inquiryFragment;
import com.midebex.zhongchou.fragment.Uc_accountProjectApplyList_withTheVoteFragment;
import com.midebex.zhongchou.fragment.Uc_accountProjectApplyListleadCastQualificationFragment;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

public class Uc_accountProjectApplyListActivity extends BaseActivity
{
	/**
	 * Intent key for an int. When it is absent or 0, the first tab is selected; any other value
	 * selects index 3.
	 */
	public static final String EXTRA_SELECT = "extra_select";

	@ViewInject(R.id.act_uc_account_project_list_sdstv_title)
	private SDSimpleTitleView mSdstvTitle;

	@ViewInject(R.id.tab_one)
	private SDSimpleTabView mTabOne; 
	@ViewInject(R.id.tab_two)
	private SDSimpleTabView mTabTwo; 
	@ViewInject(R.id.tab_three)
	private SDSimpleTabView mTabThree; 
	@ViewInject(R.id.tab_four)
	private SDSimpleTabView mTabFour;
	
	/**
	 * Holds the four tabs. The index it reports to the listener is the tab's position in the items
	 * array.
	 */
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();
	
	/**
	 * Fragment currently shown in ll_content. It is null until the first selection and is passed
	 * back into switchFragment on every switch.
	 */
	private Fragment mCurrentFragment;
	
	private int mExtra_select = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uc_account_project_apply_list);
		// Must run before init, because init uses the injected view fields.
		ViewUtils.inject(this);
		init();
	}
	
	/***
	 * init
	 */
	private void init(){
		initTitle();
		initIntent();
		initTabs();
	}
	private void initIntent(){
		mExtra_select = getIntent().getIntExtra(EXTRA_SELECT, 0);
	}
	private void initTitle(){
		mSdstvTitle.setTitle("申请列表");
		mSdstvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	private void initTabs(){
		mTabOne.setTabName("询价");
		mTabTwo.setTabName("领投");
		mTabThree.setTabName("跟投");
		mTabFour.setTabName("领投资格");
		
		// Sets the text size on each tab's mTxtTabName directly, giving all four tabs 13sp text.
		mTabOne.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mTabTwo.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mTabThree.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mTabFour.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		
		mTabOne.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		mTabTwo.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		mTabThree.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		mTabFour.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		
		mTabOne.setmTextColorSelect(getResources().getColor(R.color.white));
		mTabTwo.setmTextColorSelect(getResources().getColor(R.color.white));
		mTabThree.setmTextColorSelect(getResources().getColor(R.color.white));
		mTabFour.setmTextColorSelect(getResources().getColor(R.color.white));
		
		mTabOne.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		mTabTwo.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		mTabThree.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		mTabFour.setmBackgroundImageSelect(R.drawable.layer_blue_round);
		
		// These calls come after the round layer above on the same setter, so each tab's selected
		// background is this layer, shaped to its position in the row.
		mTabOne.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
		mTabTwo.setmBackgroundImageSelect(R.drawable.layer_blue_top_bot_corner);
		mTabThree.setmBackgroundImageSelect(R.drawable.layer_blue_top_bot_corner);
		mTabFour.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
		
		mTabOne.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
		mTabTwo.setmBackgroundImageNormal(R.drawable.layer_white_left_top_one_bot_corner_stroke_gray);
		mTabThree.setmBackgroundImageNormal(R.drawable.layer_white_left_top_two_bot_corner_stroke_gray);
		mTabFour.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);
		
		
		// The order here fixes the indices 0 to 3 that the click switch below relies on.
		SDSimpleTabView[] items=
		{
			mTabOne,mTabTwo,mTabThree,mTabFour	
		};
		mViewManager.setItems(items);
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
		{
			@Override
			public void onItemClick(View v, int index)
			{
				// Maps each index to one fragment class. An index outside 0 to 3 leaves the shown
				// fragment unchanged.
				switch (index)
				{
				case 0:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, Uc_accountProjectApplyList_inquiryFragment.class, null);
					break;
				case 1:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, Uc_accountProjectApplyList_collarVoteFragment.class, null);
					break;
				case 2:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, Uc_accountProjectApplyList_withTheVoteFragment.class, null);
					break;
				case 3:
					mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, Uc_accountProjectApplyListleadCastQualificationFragment.class, null);
					break;

				default:
					break;
				}
			}
		});
		// Any non-zero extra takes the else branch. For example, EXTRA_SELECT 2 still selects
		// index 3, the fourth tab.
		if (mExtra_select == 0)
		{
			mViewManager.setSelectIndex(0, mTabOne, true);
		}
		else
		{
			mViewManager.setSelectIndex(3, mTabOne, true);
		}
	}
}
