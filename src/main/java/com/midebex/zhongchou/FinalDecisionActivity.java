/*
 * Shows the result of an investor review, then leaves automatically after a countdown. The status
 * extra picks the message, which includes the support phone from the stored init model, and starts
 * a Timer. The Timer's task posts ticks to a Handler on the main looper, so the TextView updates
 * run on the UI thread. When the count reaches zero, or the user taps the jump text, clickJump
 * cancels the task and either opens ApplyEntrepreneurActivity for status 2 or posts a finish event
 * on EventBus; both paths then finish this activity.
 */
package com.midebex.zhongchou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.act.InitActModel;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class FinalDecisionActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String EXTRA_INVESTOR_STATUS = "extra_investor_status";

	@ViewInject(R.id.act_final_decision_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(R.id.act_final_decision_tv_title)
	private TextView mTvTitle = null;
	@ViewInject(R.id.act_final_decision_tv_seconds)
	private TextView mTvSeconds = null;
	@ViewInject(R.id.act_final_decision_tv_jump)
	private TextView mTvJump = null;

	private static final int MSG_TICK = 0;// 秒数倒计时
	/**
	 * Countdown start value. The ticks begin with no delay, so the text shows 4, then 3 at once,
	 * then 2, 1 and 0 one second apart, about three seconds in all.
	 */
	private int mDisableTime = 4;// 秒数
	private Timer mTimer = null;
	private TimerTask mTask = null;
	/**
	 * Guard that lets startTickWork schedule only one task until stopTickWork resets it.
	 */
	private boolean mClickBle = true;// 点击控制
	
	private int investor_status;
	
	private String secondsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_final_decision);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		initTitle();
		getIntentData();
		registeClick();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Without the extra, no message is set and no countdown starts, so the user must use the
		// jump text or the back button.
		if (intent.hasExtra(EXTRA_INVESTOR_STATUS)) {

			// Read from local storage so that each message can show the support phone.
			InitActModel model = InitActModelDao.queryModel();

			investor_status = intent.getIntExtra(EXTRA_INVESTOR_STATUS, 0);
			switch (investor_status) {
			case 1:// 认证通过

				mTvTitle.setText("恭喜您审核通过了，如有疑问请拨打" + model.getKf_phone()
						+ "询问，");
				secondsText = "秒后将自动跳转，  如果没有自动跳转 ";
				break;
			case 2:// 认证不通过
				mTvTitle.setText("很遗憾，审核未通过，如有疑问请拨打" + model.getKf_phone()
						+ "询问，");
				secondsText = "秒后将自动跳转到审核页面，  如果没有自动跳转 ";
				break;
			case 3:// 认证中
				mTvTitle.setText("系统将在1-3个工作日审核通过，如有疑问请拨打" + model.getKf_phone()
						+ "询问，");
				secondsText = "秒后将自动跳转，  如果没有自动跳转 ";
				break;
			default:
				break;
			}

			initTimer();
			startTickWork();
		}
	}

	private void initTitle() {
		mTitle.setTitle("审核结果");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		
		mTitle.setLeftButton(
				getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void registeClick() {
		mTvJump.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_final_decision_tv_jump:
			clickJump();
			break;

		default:
			break;
		}
	}

	/**
	 * TimerTask runs on the Timer's own thread; sending MSG_TICK to this Handler moves each tick
	 * onto the main thread, where the views may be changed.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TICK:// timer
				tickWork();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void clickJump() {
		// Cancelling first keeps any pending tick from firing after this screen starts leaving.
		if (mTask!= null) {
			mTask.cancel();
			mTask = null;
		}
		if (investor_status == 2) {
			startActivity(new Intent(this, ApplyEntrepreneurActivity.class));
			finish();
		} else {
			// Screens that listen on EventBus for this tag can react; the enum constant's ordinal
			// is used as the event's tag.
			EventBus.getDefault().post(
					new SDBaseEvent(null,
							EnumEventTag.EVENT_FINALDECISIONACTIVITY_FINSH
									.ordinal()));
			finish();
		}
		
	}

	private void initTimer() {
		mTimer = new Timer();
	}

	private void initTimerTask() {

		mTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MSG_TICK);
			}
		};
	}

	public void startTickWork() {
		// button can't click
		if (mClickBle) {
			mClickBle = false;
			mTvSeconds.setText(mDisableTime+ secondsText);
			initTimerTask();
			mTimer.schedule(mTask, 0, 1000);
		}
	}

	private void tickWork() {
		// Example: with mDisableTime at 1, this tick makes it 0, shows "0" with the suffix and
		// calls stopTickWork.
		--mDisableTime;
		mTvSeconds.setText(mDisableTime + secondsText);
		if (mDisableTime <= 0) {
			stopTickWork();
		}
	}

	public void stopTickWork() {
		// button can click
		mTask.cancel();
		mTask = null;
		mDisableTime = 0;
		mTvSeconds.setText(mDisableTime + secondsText);
		mClickBle = true;
		clickJump();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer and removing queued MSG_TICK messages keeps ticks from reaching the
		// views after the activity is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mHandler.removeMessages(MSG_TICK);
		super.onDestroy();
	}
}
