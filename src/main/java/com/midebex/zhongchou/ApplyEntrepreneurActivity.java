/*
 * Shows the screen for applying to become an entrepreneur, with two tabs (personal investor,
 * institutional investor) that swap fragments in one content container. onCreate inflates the
 * layout and injects the annotated views before init styles the tabs, because the view fields are
 * null until injection. Tab clicks arrive through the navigator manager's listener, which calls
 * switchFragment and keeps the returned fragment in mCurrentFragment. onActivityResult forwards
 * results to that fragment while it is visible.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.InstitutionInvestmentFragment;
import com.midebex.zhongchou.fragment.PersonalInvestmentFragment;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

/**
 * 申请成为创业者
 *
 */
public class ApplyEntrepreneurActivity extends BaseActivity {

	/**
	 * Filled by ViewUtils.inject from the layout ids; null before onCreate runs inject.
	 */
	@ViewInject(R.id.act_apply_entrepreneur_sd_title)
	private SDSimpleTitleView mSdTitle = null;

	@ViewInject(R.id.act_apply_entrepreneur_tab_personal_investment)
	private SDSimpleTabView mTabPersonalInvestment = null;

	@ViewInject(R.id.act_apply_entrepreneur_tab_institutional_investment)
	private SDSimpleTabView mTabInstitutionalInvestment = null;

	/**
	 * Holds the two tab views and reports clicks by their position in the array passed to
	 * setItems.
	 */
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();

	/**
	 * Replaced on every tab switch with the result of switchFragment and passed back in as the
	 * previous fragment, so it tracks what the container shows.
	 */
	private Fragment mCurrentFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_apply_entrepreneur);
		// Must follow setContentView and precede init, or the injected fields are still null when
		// init uses them.
		ViewUtils.inject(this);

		init();
	}

	private void init() {
		initTitle();
		initTabs();
	}

	private void initTitle() {
		mSdTitle.setTitle("申请成为创业者");
		mSdTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		});
		mSdTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void initTabs() {
		mTabPersonalInvestment.setTabName("个人投资者");
		mTabInstitutionalInvestment.setTabName("机构投资者");
		// Sets the tab label size to 15sp through the exposed text view.
		mTabPersonalInvestment.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTabInstitutionalInvestment.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTabPersonalInvestment.setmTextColorNormal(Color.parseColor("#808080"));
		mTabInstitutionalInvestment.setmTextColorNormal(Color.parseColor("#808080"));
		mTabPersonalInvestment.setmTextColorSelect(Color.parseColor("#000000"));
		mTabInstitutionalInvestment.setmTextColorSelect(Color.parseColor("#000000"));
		mTabPersonalInvestment.setmBackgroundImageSelect(R.drawable.layer_white_stroke_top_bot);
		mTabInstitutionalInvestment.setmBackgroundImageSelect(R.drawable.layer_white_stroke_top_bot);
		mTabPersonalInvestment.setmBackgroundImageNormal(R.drawable.layer_gray_stroke_top_bot);
		mTabInstitutionalInvestment.setmBackgroundImageNormal(R.drawable.layer_gray_stroke_top_bot);

		// Array order fixes the indexes used in the switch below: 0 is personal, 1 is
		// institutional.
		SDSimpleTabView[] items = new SDSimpleTabView[] { mTabPersonalInvestment,
				mTabInstitutionalInvestment };

		mViewManager.setItems(items);
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {

			@Override
			public void onItemClick(View v, int index) {
				switch (index) {
				case 0:
					// 个人投资者
					mCurrentFragment = switchFragment(R.id.act_apply_entrepreneur_fl_content,
							mCurrentFragment, PersonalInvestmentFragment.class, null);
					break;
				case 1:
					// 机构投资者
					mCurrentFragment = switchFragment(R.id.act_apply_entrepreneur_fl_content,
							mCurrentFragment, InstitutionInvestmentFragment.class, null);
					break;
				// Indexes other than 0 and 1 leave the current fragment unchanged.
				default:
					break;
				}
			}
		});

		// The listener is registered first so the initial selection of tab 0 can reach it.
		mViewManager.setSelectIndex(0, null, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A fragment is only one of these two types, so at most one of the two checks forwards the
		// result.
		if (mCurrentFragment instanceof InstitutionInvestmentFragment && mCurrentFragment.isVisible()) {
			((InstitutionInvestmentFragment) mCurrentFragment).onActivityResult(requestCode, resultCode, data);
		}

		if (mCurrentFragment instanceof PersonalInvestmentFragment && mCurrentFragment.isVisible()) {
			((PersonalInvestmentFragment) mCurrentFragment).onActivityResult(requestCode, resultCode, data);
		}
	}

}
