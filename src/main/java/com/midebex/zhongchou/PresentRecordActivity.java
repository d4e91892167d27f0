/*
 * Shows withdrawal records under two tabs, each of which swaps its own fragment into ll_content.
 * The tabs are set up only when the app holds a user-centre model. The view_tg value from that
 * model decides whether the second tab is shown at all.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.fragment.PresentRecord_leftFragment;
import com.midebex.zhongchou.fragment.PresentRecord_rightFragment;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;
import com.midebex.zhongchou.utils.SDViewNavigatorManager.SDViewNavigatorManagerListener;

public class PresentRecordActivity extends BaseActivity
{

	public static final String mStrTitle = "提现日志";
	@ViewInject(R.id.act_presentrecord_title)
	private SDSimpleTitleView mSdstvTitle = null;
	@ViewInject(R.id.tab_left)
	private SDSimpleTabView mTabLeft = null;
	@ViewInject(R.id.tab_right)
	private SDSimpleTabView mTabRight = null;
	
	/**
	 * Links the two tab views so a tap on either reports its index to the listener set in
	 * initTabs.
	 */
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();
	/**
	 * The fragment now in ll_content. It is handed to switchFragment so the next tab can replace
	 * it.
	 */
	private Fragment mCurrentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_presentrecord);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		initTitle();
		initTabs();
	}

	private void initTabs()
	{
		// Without the user-centre model, no tab is set up and no fragment is ever shown, leaving
		// only the title.
		if (App.getApplication().getUcCenterActModel() !=null )
		{
			int view_tg = App.getApplication().getUcCenterActModel().getView_tg();
			mTabLeft.setTabName("本站提现");
			mTabRight.setTabName("第三方提现");
			mTabLeft.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mTabRight.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mTabLeft.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
			mTabRight.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
			mTabLeft.setmTextColorSelect(getResources().getColor(R.color.white));
			mTabRight.setmTextColorSelect(getResources().getColor(R.color.white));
			// When view_tg is not 1 (0, for example), the right tab is hidden and the lone left
			// tab gets a fully round selected background. When it is 1, the two tabs get mirrored
			// left and right corner shapes.
			if (view_tg!=1)
			{
				mTabRight.setVisibility(View.GONE);
				mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			}else {
				mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
				mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
				mTabLeft.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
				mTabRight.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);
			}
			
			
			// The array order fixes the indexes the listener sees: 0 for the left tab and 1 for
			// the right.
			mViewManager.setItems(new SDSimpleTabView[] { mTabLeft,mTabRight });
			mViewManager.setmListener(new SDViewNavigatorManagerListener()
			{

				@Override
				public void onItemClick(View v, int index)
				{
					switch (index)
					{
					case 0:
						// The returned fragment is kept so the next switch knows which fragment to
						// replace.
						mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, PresentRecord_leftFragment.class, null);
						break;
					case 1:
						mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment, PresentRecord_rightFragment.class, null);
						break;
					}
				}
			});

			// Runs after the items and the listener are in place, so the starting selection of
			// index 0 uses them.
			mViewManager.setSelectIndex(0, mTabLeft, true);
		}
		
	}

	private void initTitle()
	{
		mSdstvTitle.setTitle(mStrTitle);
		mSdstvTitle.setLeftLinearLayout(new OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View v)
			{
				finish();
			}
		});
		mSdstvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
}
