/*
 * Shows the third-party custody screen. After the title bar is set up, it requests the
 * "uc_incharge" action, and only a response code of 1 builds a two-tab switcher over the
 * R.id.fl_content container. The tabs are styled and wired from the returned model, which the
 * right-hand fragment receives as its arguments. mCurrentFragment is the only shared state; it is
 * replaced on every tab switch so the next switch knows which fragment is showing.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.UcInchargeLeftFragment;
import com.midebex.zhongchou.fragment.UcInchargeRightFragment;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Uc_InchargeActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

/**
 * 第三方托管
 */

public class UcInchargeActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;

	@ViewInject(R.id.ll_tabs)
	private LinearLayout mLlTabs;
	@ViewInject(R.id.tab_left)
	private SDSimpleTabView mTabLeft;
	@ViewInject(R.id.tab_right)
	private SDSimpleTabView mTabRight;

	/**
	 * Holds the two tab views given to it in initTabs and reports clicks on them by index to the
	 * listener set there.
	 */
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();

	private Fragment mCurrentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_uc_incharge);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		// The tab row is hidden before any data arrives; the request below is what configures the
		// tabs.
		mLlTabs.setVisibility(View.GONE);
		initTitle();
		requestUc_inchargeInterface();
	}

	private void initTitle() {
		mTitle.setTitle("第三方托管");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View v) {
				// Back returns result code 1 to the caller before finishing.
				setResult(1);
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void requestUc_inchargeInterface() {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putAct("uc_incharge");
		InterfaceServer.getInstance()
				.requestInterface(model,
						new SDRequestCallBack<Uc_InchargeActModel>() {
							private Dialog dialog;

							@Override
							public void onStart() {
								// A loading dialog covers the request; onFinish dismisses it, and
								// its null check covers a finish that arrives without onStart
								// having set the dialog.
								dialog = SDDialogUtil.showLoading("");
							}

							@Override
							public void onFinish() {
								if (dialog != null) {
									dialog.dismiss();
								}
							}

							@Override
							public void onSuccessModel(
									Uc_InchargeActModel actModel) {
								if (!SDInterfaceUtil.isActModelNull(actModel)) {
									// Only response code 1 builds the tabs; any other code leaves
									// the screen showing just its title.
									switch (actModel.getResponse_code()) {
									case 1:
										initTabs(actModel);
										break;

									default:
										break;
									}
								}
							}
						});
	}

	private void initTabs(Uc_InchargeActModel actModel) {
		mTabLeft.setTabName("线上支付");
		mTabRight.setTabName("第三方托管");
		// An is_view_tg of 1 shows the custody tab and any other value hides it; the matching
		// check below gives the lone left tab the layer_blue_round selected background instead of
		// the left-corner one.
		if (actModel.getIs_view_tg()==1) {
			mTabRight.setVisibility(View.VISIBLE);
		}else{
			mTabRight.setVisibility(View.GONE);
		}
		mTabLeft.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTabRight.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		// ---设置未选中时的文字颜色
		mTabLeft.setmTextColorNormal(getResources().getColor(
				R.color.main_color_blue));
		mTabRight.setmTextColorNormal(getResources().getColor(
				R.color.main_color_blue));
		// ---设置选中时的文字颜色
		mTabLeft.setmTextColorSelect(getResources()
				.getColor(R.color.white));
		mTabRight.setmTextColorSelect(getResources().getColor(
				R.color.white));
		if (actModel.getIs_view_tg()==1) {
			// ---设置选中时背景
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
		}else{
			// ---设置选中时背景
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
		}
		
		// ---设置未选中时背景
		mTabLeft.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
		mTabRight.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);

		// Final so the click listener can capture it; the right fragment gets the whole response
		// model under "extra_model", while the left one is switched in with null arguments.
		final Bundle data = new Bundle();
		data.putSerializable("extra_model", actModel);

		SDSimpleTabView[] items = { mTabLeft, mTabRight };

		mViewManager.setItems(items);
		mViewManager
				.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {

					@Override
					public void onItemClick(View v, int index) {
						switch (index) {
						case 0:
							// switchFragment is handed the fragment now shown, and its return
							// value becomes the current one, so each switch replaces whatever the
							// previous one put in fl_content.
							mCurrentFragment = switchFragment(
									R.id.fl_content, mCurrentFragment,
									UcInchargeLeftFragment.class, null);
							break;
						case 1:
							mCurrentFragment = switchFragment(
									R.id.fl_content, mCurrentFragment,
									UcInchargeRightFragment.class, data);
							break;

						default:
							break;
						}

					}
				});
		// Starts on index 1, the custody tab; the listener is installed just above, so it is
		// already in place when this selection is made.
		mViewManager.setSelectIndex(1, mTabRight, true);
	}
}
