/*
 * A settings screen fragment that builds a list of rows, fills in support contact details and the
 * app version, and sends each row's click to its own handler. On view creation it injects the
 * annotated views, styles the rows and reads the cached init model, whose phone, email and about
 * values are stored in three fields for later clicks. Login state comes from App's user-center
 * model. It sets the account row label and gates the gesture lock. EventBus login and logout
 * events keep that label in sync afterwards. The handlers open other activities, a dialer or mail
 * chooser, or the upgrade service. Cache clearing runs on a worker thread.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.GuideGesturePasswordActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.UnlockGesturePasswordActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.ImageLoaderManager;
import com.midebex.zhongchou.customview.SDSimpleSetItemView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.dao.RecommendProjectActModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.service.AppUpgradeService;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDIntentUtil;
import com.midebex.zhongchou.utils.SDPackageUtil;
import com.midebex.zhongchou.utils.SDToast;

import de.greenrobot.event.EventBus;

public class MoreFragment extends BaseFragment implements View.OnClickListener
{

	@ViewInject(R.id.frag_more_title)
	private SDSimpleTitleView mTitle = null;

	@ViewInject(R.id.frag_more_item_exit_account)
	private SDSimpleSetItemView mExit_account = null;

	@ViewInject(R.id.frag_more_setting_item_clear_cache)
	private SDSimpleSetItemView mClear_cache;

	@ViewInject(R.id.frag_more_setting_item_servic_phone)
	private SDSimpleSetItemView mServic_phone;

	@ViewInject(R.id.frag_more_setting_item_service_email)
	private SDSimpleSetItemView mService_email;

	@ViewInject(R.id.frag_more_setting_item_about_us)
	private SDSimpleSetItemView mAbout_us;

	@ViewInject(R.id.frag_more_setting_item_lock_pattern_cell)
	private SDSimpleSetItemView mLockPatternCell;
	@ViewInject(R.id.frag_more_setting_item_check_version)
	private SDSimpleSetItemView mCheck_version;

	/**
	 * Stays null unless the cached model has a phone; the call handler checks this and shows a
	 * toast instead of dialing.
	 */
	private String mStrServiceNumber = null;
	private String mStrServiceEmail = null;
	/**
	 * Passed to the about webview as the article id; when null the about click only shows a toast.
	 */
	private String mStrAboutUs = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_more, container, false);
		// Injection must run before init and register, because every @ViewInject field stays null
		// until then and the setters would throw.
		ViewUtils.inject(this, view);
		init();
		register();
		return view;
	}

	private void init()
	{
		initTitle();
		initItem();
		initItemsData();
	}

	/**
	 * Each row, including the account row, uses this fragment as listener, and onClick tells them
	 * apart by view id.
	 */
	private void register()
	{
		mExit_account.setOnClickListener(this);
		mClear_cache.setOnClickListener(this);
		mServic_phone.setOnClickListener(this);
		mService_email.setOnClickListener(this);
		mAbout_us.setOnClickListener(this);
		mLockPatternCell.setOnClickListener(this);
		mCheck_version.setOnClickListener(this);
	}

	private void initTitle()
	{
		mTitle.setTitle("更多设置");
		// The left title button opens or closes the sliding menu from the base fragment.
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			
			@Override
			public void onLeftBtnClick(View button)
			{
				toggleSlidingMenu();
			}
		});
		mTitle.setLeftButton(null, R.drawable.ic_menu, null);
	}

	private void initItemsData()
	{
		// queryModel may return null when nothing is cached; then all three string fields stay
		// null and the phone, email and about clicks take their null branches.
		InitActModel model = InitActModelDao.queryModel();
		if (model != null)
		{
			// A missing phone shows the not-found subtext and leaves mStrServiceNumber null, so
			// confirming a call later only toasts.
			if (model.getKf_phone() != null)
			{
				mStrServiceNumber = model.getKf_phone();
				mServic_phone.setTitleSubText(model.getKf_phone());
			} else
			{
				mServic_phone.setTitleSubText("未找到");
			}
			if (model.getKf_email() != null)
			{
				mStrServiceEmail = model.getKf_email();
				mService_email.setTitleSubText(model.getKf_email());
			} else
			{
				mService_email.setTitleSubText("未找到");
			}
			mStrAboutUs = model.getAbout_info();
		}
		
		PackageInfo pi = SDPackageUtil.getCurrentAppPackageInfo(App.getApplication(), getActivity().getPackageName());
		// The version subtext is prefixed with V, so a versionName of 1.2 shows as V1.2.
		mCheck_version.setTitleSubText("V"+pi.versionName);
	}

	private void initItem()
	{
		mClear_cache.setTitleImage(R.drawable.ic_recharge_withdrawals);
		mClear_cache.setTitleText("清除缓存");
		mClear_cache.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mClear_cache.setBackgroundImage(R.drawable.selector_single_item_top);

		mServic_phone.setTitleImage(R.drawable.ic_my_investment);
		mServic_phone.setTitleText("客服电话");
		mServic_phone.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mServic_phone.setBackgroundImage(R.drawable.selector_single_item_bottom);

		mService_email.setTitleImage(R.drawable.ic_bond_transfer);
		mService_email.setTitleText("客服邮箱");
		mService_email.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mService_email.setBackgroundImage(R.drawable.selector_single_item_top);

		mAbout_us.setTitleImage(R.drawable.ic_my_interest_bid);
		mAbout_us.setTitleText("关于我们");
		mAbout_us.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mAbout_us.setBackgroundImage(R.drawable.selector_single_item_middle);
		
		mLockPatternCell.setTitleImage(R.drawable.ic_bid_recorder);
		mLockPatternCell.setTitleText("九宫格锁");
		mLockPatternCell.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLockPatternCell.setBackgroundImage(R.drawable.selector_single_item_bottom);
		
		mCheck_version.setTitleImage(R.drawable.ic_bid_recorder);
		mCheck_version.setTitleText("版本检测");
		mCheck_version.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mCheck_version.setBackgroundImage(R.drawable.selector_single_item_bottom);

		mExit_account.setTitleImage(R.drawable.ic_repay_loans);
		mExit_account.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mExit_account.setBackgroundImage(R.drawable.selector_single_item);
		// A non-null user-center model means logged in, so the row offers logout; otherwise it
		// offers login. Later changes arrive through onEventMainThread.
		if (App.getApplication().getUcCenterActModel() != null)
		{
			mExit_account.setTitleText("退出账号");
		} else
		{
			mExit_account.setTitleText("登录");
		}
	}
	
	@Override
	public void onEventMainThread(SDBaseEvent event) {
		// The event carries the enum ordinal as an int, mapped back with valueOf.
		// Register-and-login is treated like login, and every event is still passed to the base
		// class.
		switch (EnumEventTag.valueOf(event.getEventTagInt())) 
		{
		case EVENT_LOGIN_SUCCESS:
			mExit_account.setTitleText("退出账号");
			break;
		case EVENT_REGISTER_AND_LOGIN_SUCCESS:
			mExit_account.setTitleText("退出账号");
			break;
		case EVENT_LOGOUT_SUCCESS:
			mExit_account.setTitleText("登录");
			break;
		default:
			break;
		}
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v)
	{
		// The case ids must match the @ViewInject ids above, or a row click falls through to
		// default and does nothing.
		switch (v.getId())
		{
		case R.id.frag_more_setting_item_clear_cache:
			clickClearCache();
			break;
		case R.id.frag_more_setting_item_servic_phone:
			clickServicePhone();
			break;
		case R.id.frag_more_setting_item_service_email:
			clickServiceEmail();
			break;
		case R.id.frag_more_setting_item_about_us:
			clickAboutUs();
			break;
		case R.id.frag_more_setting_item_lock_pattern_cell://九宫格锁
			clickLockPatternCell();
			break;
		case R.id.frag_more_setting_item_check_version:
			clickCheckVersion();
			break;
		case R.id.frag_more_item_exit_account:
			clickExitAccount();
			break;
		default:
			break;
		}
	}

	/**
	 * 点击了九宫格锁
	 */
	private void clickLockPatternCell() {
		// Logged-out users get a toast and the login screen. Logged-in users go to the guide
		// screen when no pattern is saved yet, and to the unlock screen when one exists.
		if (App.getApplication().getUcCenterActModel() != null)
		{
			if (!App.getApplication().getLockPatternUtils().savedPatternExists()) {
				// 用户还没有设置过密码
				startActivity(new Intent(getActivity(),GuideGesturePasswordActivity.class));
			}else {
				startActivity(new Intent(getActivity(),UnlockGesturePasswordActivity.class));
			}
		} else
		{
			SDToast.showToast("亲!先登录哦!");
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 点击清除缓存
	 */
	private void clickClearCache()
	{
		// The loading dialog is shown on the calling thread. The worker waits about one second,
		// clears the image loader's disc cache, then dismisses the dialog and toasts. An
		// interrupted sleep is only printed, and clearing still goes ahead.
		final Dialog dialog = SDDialogUtil.showLoading("");
		new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				try
				{
				Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				ImageLoaderManager.getImageLoader().getDiscCache().clear();
				dialog.dismiss();
				SDToast.showToast("清除完毕");
			}
		}).start();
	}

	/**
	 * 点击拨打电话
	 */
	private void clickServicePhone()
	{
		
		// The confirm dialog appears even without a number; mStrServiceNumber is checked only
		// after the user confirms.
		CustomDialog.confirm("确定拨打客服电话?", "确定", "取消", new CustomDialog.OnConfirmListener()
		{
			
			@Override
			public void onConfirmListener()
			{
				if (mStrServiceNumber != null)
				{
					startActivity(SDIntentUtil.getCallPhoneIntent(mStrServiceNumber));
				} else
				{
					SDToast.showToast("未找到客服电话");
				}
			}
		}, null);

	}

	/**
	 * 点击客服邮箱
	 */
	private void clickServiceEmail()
	{
		// With no email the click does nothing and shows no message, unlike the phone and about
		// rows.
		if (mStrServiceEmail != null)
		{
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			email.setType("plain/text");
			// The address goes in as a one-element array because EXTRA_EMAIL expects a string
			// array. The subject is fixed, and the chooser has an empty title.
			email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mStrServiceEmail });
			email.putExtra(android.content.Intent.EXTRA_SUBJECT, "问题反馈");
			startActivity(Intent.createChooser(email, ""));
		}
	}

	/**
	 * 点击关于我们
	 */
	private void clickAboutUs()
	{
		if (mStrAboutUs != null)
		{
			// Opens the webview screen with a fixed title and mStrAboutUs under the
			// extra_article_id key.
			Intent intent = new Intent(getActivity(), ProjectDetailWebviewActivity.class);
			intent.putExtra("extra_title", "关于我们");
			intent.putExtra("extra_article_id", mStrAboutUs);
			startActivity(intent);
		}
		else
		{
			SDToast.showToast("暂无信息");
		}
	}

	/**
	 * 点击退出账号
	 */
	private void clickExitAccount()
	{
		// Logged in: after confirmation, logout is carried out. Not logged in: the login screen
		// opens directly with no dialog.
		if (App.getApplication().getUcCenterActModel() != null)
		{
			CustomDialog.confirm("确定要退出账户?", "确定", "取消", new CustomDialog.OnConfirmListener()
			{
				@Override
				public void onConfirmListener()
				{
					// The logout event has null data and the tag's ordinal. This fragment also
					// receives it and relabels the row to login. Receivers decode with valueOf, so
					// the enum order must stay stable.
					EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_LOGOUT_SUCCESS.ordinal()));
					SDToast.showToast("成功退出帐号!");
					// After the event, the cached recommended projects and the app lock model are
					// cleared, so a later login starts without them.
					RecommendProjectActModelDao.deleteAllModel();
					App.getApplication().clearAppLockModel();
				}
			}, null);
		} else
		{
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

	private void clickCheckVersion(){
		// Starts the upgrade service with start type 1 under the extra_service_start_type key.
		Intent updateIntent = new Intent(getActivity(), AppUpgradeService.class);
		updateIntent.putExtra("extra_service_start_type", 1);
		getActivity().startService(updateIntent);
	}

	
	}
