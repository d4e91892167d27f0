/*
 * Withdrawal screen that fetches the user's bank withdrawal data before it builds any tabs.
 * requestData sends the uc_carry_bank request, and a response code of 1 leads to initTabs.
 * initTabs sets up two tabs under a navigator manager whose click listener swaps fragments in
 * fl_content. The title's right button toggles an edit mode that only the left-tab fragment
 * receives. A result code of 1 from a child activity makes that fragment reload.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.fragment.WithdrawLeftFragment;
import com.midebex.zhongchou.fragment.WithdrawRightFragment;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.UcCarryBankActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

public class WithdrawActivity extends BaseActivity
{
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.tab_left)
	private SDSimpleTabView mTabLeft;
	@ViewInject(R.id.tab_right)
	private SDSimpleTabView mTabRight;
	@ViewInject(R.id.ll_tabs)
	private LinearLayout mLlTabs;

	/**
	 * Set only by the tab click listener, so it stays null until the data has loaded; switchMode
	 * and onActivityResult act on it only when it is a WithdrawLeftFragment.
	 */
	private Fragment mCurrentFragment;
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();

	/**
	 * Starts false to match the "编辑" label that initTitle puts on the right button.
	 */
	private boolean isEditMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_withdraw);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		mLlTabs.setVisibility(View.GONE);
		initTitle();
		requestData();
	}

	/**
	 * Flips the flag and relabels the right button ("取消" while editing, "编辑" otherwise). The new
	 * mode reaches only a WithdrawLeftFragment; the right tab hides this button anyway.
	 */
	protected void switchMode()
	{
		isEditMode = !isEditMode;
		if (isEditMode)
		{
			mTitle.setRightText("取消", null);
		} else
		{
			mTitle.setRightText("编辑", null);
		}

		if (mCurrentFragment instanceof WithdrawLeftFragment)
		{
			WithdrawLeftFragment leftFragment = (WithdrawLeftFragment) mCurrentFragment;
			leftFragment.switchMode(isEditMode);
		}

	}

	/**
	 * Runs only after a successful response. When is_view_tg is 1, the right tab is shown and the
	 * two tabs get matching half-rounded selected backgrounds. Otherwise the left tab alone gets a
	 * fully rounded one.
	 */
	private void initTabs(UcCarryBankActModel actModel)
	{
		mTabLeft.setTabName("普通提现");
		mTabRight.setTabName("第三方提现");

		if (actModel.getIs_view_tg() == 1)
		{
			mTabRight.setVisibility(View.VISIBLE);
		} else
		{
			mTabRight.setVisibility(View.GONE);
		}

		mTabLeft.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTabRight.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		mTabLeft.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));
		mTabRight.setmTextColorNormal(getResources().getColor(R.color.main_color_blue));

		mTabLeft.setmTextColorSelect(getResources().getColor(R.color.white));
		mTabRight.setmTextColorSelect(getResources().getColor(R.color.white));

		if (actModel.getIs_view_tg() == 1)
		{
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_left_top_left_bot_corner);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
		} else
		{
			mTabLeft.setmBackgroundImageSelect(R.drawable.layer_blue_round);
			mTabRight.setmBackgroundImageSelect(R.drawable.layer_blue_right_top_right_bot_corner);
		}
		mTabLeft.setmBackgroundImageNormal(R.drawable.layer_white_left_top_left_bot_corner_stroke_gray);
		mTabRight.setmBackgroundImageNormal(R.drawable.layer_white_right_top_right_bot_corner_stroke_gray);

		// The response model goes under "extra_model" to the right-tab fragment only; the left
		// fragment is created with null arguments.
		Bundle data = new Bundle();
		data.putSerializable("extra_model", actModel);
		
		

		SDSimpleTabView[] items = new SDSimpleTabView[] {
				mTabLeft, mTabRight
		};
		mViewManager.setItems(items);
		
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener() {
			
			@Override
			public void onItemClick(View v, int index)
			{
				// Index 0 shows the left fragment and the edit button, and index 1 shows the right
				// fragment and hides it. switchFragment's return value is kept as the fragment now
				// shown.
				switch (index)
				{
				case 0:
					mCurrentFragment = switchFragment(R.id.fl_content, mCurrentFragment, WithdrawLeftFragment.class, null);
					mTitle.setRightVisible(View.VISIBLE);
					break;
				case 1:
					mCurrentFragment = switchFragment(R.id.fl_content, mCurrentFragment, WithdrawRightFragment.class, data);
					mTitle.setRightVisible(View.GONE);
					break;
				}
			}
		});

		// Starts on the right tab, which matches the "第三方提现" title set in initTitle.
		mViewManager.setSelectIndex(1, mTabRight, true);
	}

	private void initTitle()
	{
		mTitle.setTitle("第三方提现");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
		mTitle.setRightText("编辑", null);
		mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {
			
			@Override
			public void onRightBtnClick(View button) {
				switchMode();
			}
		});
	}

	/**
	 * Sends act uc_carry_bank with the user's parameters; the loading dialog opened in onStart is
	 * closed in onFinish.
	 */
	public void requestData()
	{
		RequestModel model = new RequestModel();
		model.putAct("uc_carry_bank");
		model.putUser();

		SDRequestCallBack<UcCarryBankActModel> handler = new SDRequestCallBack<UcCarryBankActModel>() {
			
			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(UcCarryBankActModel actModel)
			{
				// A model that SDInterfaceUtil judges empty, or any response code other than 1,
				// leaves the screen with no tabs set up.
				if (SDInterfaceUtil.isActModelNull(actModel))
				{
					return;
				}

				if (actModel.getResponse_code() == 1)
				{
					switch (actModel.getResponse_code())
					{
					case 1:
						initTabs(actModel);
						break;
					}
				}
			}
		};

		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code is not checked, so any child result of 1 reloads the left fragment's
		// data; nothing reloads while the right tab is showing.
		if (resultCode == 1)
		{
			if (mCurrentFragment instanceof WithdrawLeftFragment)
			{
				WithdrawLeftFragment leftFragment = (WithdrawLeftFragment) mCurrentFragment;
				leftFragment.requestData();
			}

		}
	}
}
