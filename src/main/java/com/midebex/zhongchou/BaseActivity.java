/*
 * Base activity that the two screens shown here extend. onCreate calls baseInit, which plays an
 * entry animation, adds this activity as a network-state observer, registers it with EventBus and
 * reports it to SDActivityManager; onDestroy undoes all three registrations before the framework
 * call. setContentView attaches a swipe-back wrapper and then shows the requested layout.
 * Main-thread events close the screen when the app goes offline or exits, and the back key either
 * closes it or runs a double-press exit that depends on mIsExitApp and mExitTime.
 */
package com.midebex.zhongchou;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sunday.busevent.SDBaseEvent;
import com.sunday.busevent.SDEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.SDActivityManager;
import com.midebex.zhongchou.customview.SwipeBackLayout;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.fragment.BaseFragment;
import com.midebex.zhongchou.network.TANetChangeObserver;
import com.midebex.zhongchou.network.TANetWorkUtil;
import com.midebex.zhongchou.network.TANetworkStateReceiver;
import com.midebex.zhongchou.utils.FragmentUtils;
import com.midebex.zhongchou.utils.SDToast;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseActivity extends AppCompatActivity implements
		TANetChangeObserver, SDEvent {

	/** 侧滑布局 */
	protected SwipeBackLayout layout = null;

	/** 断网后是否关闭页面，默认是 */
	protected boolean mIsNeedFinishWhenOffLine = true;

	/** 是否需要侧滑关闭 */
	protected boolean mIsNeedSlideFinishLayout = false;
	/** 是否需要动画 */
	protected boolean mIsNeedAnimation = true;

	/** 应用退出标识 */
	protected boolean mIsExitApp = false;
	/**
	 * Time in milliseconds of the last back press that exitApp handled. It starts at 0, so the
	 * first press always falls outside the 2000 ms window.
	 */
	private long mExitTime = 0;

	public SwipeBackLayout getSwipeBackLayout() {
		return layout;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseInit();
    }

	/**
	 * This runs right after super.onCreate, so mIsNeedAnimation only takes effect if it is set
	 * before that call. Each registration made here has a matching removal in onDestroy.
	 */
	private void baseInit() {
		// 添加基类act的切换动画
		if (mIsNeedAnimation) {
			overridePendingTransition(R.anim.anim_oncreate_b,
					R.anim.anim_oncreate_a);
		}

        // 监听网络
        TANetworkStateReceiver.registerObserver(this);

		// 注册事件
		EventBus.getDefault().register(this);

		// 注册act管理
		SDActivityManager.getInstance().onCreate(this);
	}

	/**
	 * 设置顶部系统栏颜色
	 */
	private void initSystemBar() {
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
	}

	@SuppressLint("NewApi")
	public void setContentView(int resViewId) {
		// mIsNeedSlideFinishLayout is read here, so a subclass must set it before it calls
		// setContentView.
		layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
				R.layout.view_swipe_back_layout_base, null);
		layout.attachToActivity(this);
		layout.setSwipeBackLayout(mIsNeedSlideFinishLayout);

		View view = LayoutInflater.from(this).inflate(resViewId, null);
		view.setFitsSystemWindows(true);

		super.setContentView(view);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets only the translucent-status bit and AND with its complement clears only that
		// bit, leaving the other window flags as they were. setAttributes is needed to apply the
		// change.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 添加Fragment
	 * 
	 * @param fragment
	 * @param contentId
	 */
	public void addFragment(BaseFragment fragment, int contentId) {
		// commitAllowingStateLoss runs the transaction even after the activity state has been
		// saved instead of throwing. The cost is that the change may be missing after the state is
		// restored.
		getSupportFragmentManager().beginTransaction()
				.add(contentId, fragment).commitAllowingStateLoss();
	}

	/**
	 * Fragment切换
	 * 
	 * @param contentId
	 * @param clickContent
	 */
	public void replaceFragmentNormal(Fragment clickContent, int contentId) {
		getSupportFragmentManager().beginTransaction()
				.replace(contentId, clickContent).commitAllowingStateLoss();
	}

	/**
	 * 两个Fragment的切换
	 * 
	 * @param contentId
	 * @param now
	 *            当前需要隐藏的Fragment
	 */
	public Fragment switchFragment(int contentId, Fragment now,
			Class<? extends Fragment> next, Bundle bundle) {
		// Passes this activity's support fragment manager to FragmentUtils and returns the
		// fragment that call returns.
		return FragmentUtils.switchFragment(getSupportFragmentManager(),
				contentId, now, next, bundle, true);
	}

	/*
	 * -------------------网络状态监听---------------------
	 */

	@Override
	public void onConnect(TANetWorkUtil.netType type) {

	}

	@Override
	public void onDisConnect() {

	}

	/*
	 * -------------------事件监听---------------------
	 */

	@Override
	public void onEvent(SDBaseEvent event) {

	}

	@Override
	public void onEventMainThread(SDBaseEvent event) {
		// The integer tag is mapped to EnumEventTag. EVENT_OFFLINE closes the screen only when
		// mIsNeedFinishWhenOffLine is true and the screen is not MainActivity. EVENT_EXIT_APP
		// closes it regardless of the flags.
		EnumEventTag tag = EnumEventTag.valueOf(event.getEventTagInt());
		switch (tag) {
		case EVENT_OFFLINE:// 当前没网
			if (mIsNeedFinishWhenOffLine) {
				if (!(this instanceof MainActivity)) {
					finish();
				}
			}
			break;
		case EVENT_EXIT_APP:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEventBackgroundThread(SDBaseEvent event) {

	}

	@Override
	public void onEventAsync(SDBaseEvent event) {

	}

	/*
	 * -------------------补充方法---------------------
	 */

	@Override
	public void finish() {
		super.finish();

		// The exit animation follows super.finish and applies to every close that goes through
		// finish, including closes from events and from the back key.
		if (mIsNeedAnimation) {
			overridePendingTransition(R.anim.anim_onfinish_b,
					R.anim.anim_onfinish_a);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 注消网络监听
		TANetworkStateReceiver.removeRegisterObserver(this);

		// 注消事件监听
		EventBus.getDefault().unregister(this);

		// 注消act管理
		SDActivityManager.getInstance().onDestroy(this);

		// The removals happen before the base call, the reverse of baseInit, which registers after
		// super.onCreate.
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDActivityManager.getInstance().onResume(this);
	}

	/**
	 * 判断App是否在前台运行
	 * 
	 * @return
	 */
	public boolean isAppOnForeground() {
		// Looks for a running process whose name equals this package name and whose importance is
		// IMPORTANCE_FOREGROUND. A null process list or no match gives false.
		boolean isForegroundFlag = false;

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isForegroundFlag = true;
				break;
			}
		}
		return isForegroundFlag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back either closes this screen or, when mIsExitApp is set, goes through the double-press
		// exit. Other keys do nothing here, and false is returned in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsExitApp) {
				exitApp();
			} else {
				finish();
			}
		}
		return false;
	}

	private void exitApp() {
		// Example: a first press at 10000 ms with mExitTime at 0 gives a gap above 2000, so only
		// the toast shows. A second press at 11500 gives a gap of 1500, which is inside the
		// window, so the app exits. mExitTime is updated in both branches, so each press restarts
		// the window.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			SDToast.showToast("再按一次退出!");
		} else {
			App.getApplication().exitApp(true);
		}
		mExitTime = System.currentTimeMillis();
	}

}
