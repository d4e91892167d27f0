/*
 * Shows a title bar and up to two tabs that swap fragments inside R.id.ll_content. onCreate
 * inflates the layout and injects the annotated views before init runs, because initTitle and
 * initTabs use those fields. initTabs reads view_tg from the app-wide user-center model. When it
 * is 1 both tabs show with split-corner backgrounds; otherwise the right tab is hidden.
 * SDViewNavigatorManager owns the tab selection and reports a clicked index, and that index picks
 * the fragment class handed to switchFragment.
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
import com.midebex.zhongchou.fragment.RechargeRecord_leftFragment;
import com.midebex.zhongchou.fragment.RechargeRecord_rightFragment;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

/** 充值日志Activity */
public class RechargeRecordActivity extends BaseActivity
{

	public static final String mTitleStr = "充值日志";
	@ViewInject(R.id.act_rechargerecord_title)
	private SDSimpleTitleView mSdstvTitle = null;
	@ViewInject(R.id.tab_left)
	private SDSimpleTabView mTabLeft;
	@ViewInject(R.id.tab_right)
	private SDSimpleTabView mTabRight;
	/**
	 * Fragment now in the content area; each tab click passes it into switchFragment and stores
	 * the return value, so the next switch knows what to swap out.
	 */
	private Fragment mCurrentFragment;
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rechargerecord);
		// Must follow setContentView, since injection looks the ids up in the inflated layout and
		// init needs these fields set.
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
		// Without the user-center model none of the tab setup runs, so no tab gets a name,
		// listener or selection and no fragment is shown.
		if (App.getApplication().getUcCenterActModel() != null)
		{
			int viewTg = App.getApplication().getUcCenterActModel().getView_tg();
			mTabLeft.setTabName("在线支付");
			mTabRight.setTabName("第三方托管");
			mTabLeft.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mTabRight.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mTabLeft.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
			mTabRight.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
			mTabLeft.setmTextColorSelect(getResources().getColor(R.color.white));
			mTabRight.setmTextColorSelect(getResources().getColor(R.color.white));
			// Any value other than 1, such as 0, hides the right tab and gives the left one a
			// fully rounded background since it stands alone. With 1 the tabs get mirrored left
			// and right corner shapes so they join as one control.
			if (viewTg != 1)
			{
				mTabRight.setVisibility(View.GONE);
				mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			} else
			{
				mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
				mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
				mTabLeft.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
				mTabRight.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);
			}

			// Array order sets the indexes the listener receives: left is 0, right is 1.
			SDSimpleTabView[] items = new SDSimpleTabView[] { mTabLeft, mTabRight };
			mViewManager.setItems(items);
			mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
			{

				@Override
				public void onItemClick(View v, int index)
				{
					switch (index)
					{
					case 0:
						mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment,
								RechargeRecord_leftFragment.class, null);
						break;
					case 1:
						mCurrentFragment = switchFragment(R.id.ll_content, mCurrentFragment,
								RechargeRecord_rightFragment.class, null);
						break;
					default:
						break;
					}

				}
			});
			// Selects the right tab (index 1) at start when it is shown, else the left tab (index 0).
			if (viewTg != 1)
			{
				// The listener is registered above before this selection, so any callback the
				// manager makes on selecting reaches the fragment switch.
				mViewManager.setSelectIndex(0, mTabLeft, true);
			} else
			{
				mViewManager.setSelectIndex(1, mTabRight, true);
			}

		}
	}

	private void initTitle()
	{
		mSdstvTitle.setTitle(mTitleStr);
		mSdstvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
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
