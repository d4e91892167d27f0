/*
 * Runs the user-centre settings screen: clearing image caches, calling customer service, sending
 * written feedback and logging out, each reached through getEvent. Feedback uses one PopupWindow,
 * built on first use and kept in pw together with its text field et_content, plus the input
 * manager imm fetched in onCreate. showPW opens or closes the popup, and SendComment posts its
 * text, closing the popup only when the server reports success. Logout clears the stored login and
 * returns to MainActivity; a user who is not logged in is sent to LoginActivity instead.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.activity.MainActivity;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.BaseBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人中心-设置
 */

public class UserSettingActivity extends BaseActivity {

	@ViewInject(R.id.ll_clearcache)
	LinearLayout ll_clearcache;

	@ViewInject(R.id.ll_call)
	LinearLayout ll_call;

	@ViewInject(R.id.ll_feedback)
	LinearLayout ll_feedback;

	@ViewInject(R.id.ll_logout)
	LinearLayout ll_logout;

	/**
	 * Holds the parsed reply to the most recent feedback submission.
	 */
	BaseBean baseBean;

	private String mStrServiceNumber = "4000000000";
	private String mStrServiceEmail = null;

	private PopupWindow pw;
	private EditText et_content;
	private InputMethodManager imm;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_usersetting);
		x.view().inject(this);

		mStrServiceEmail="feedback@mail.example";

		//弹出键盘
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}


	/**
	 * Dispatches the xUtils-bound clicks on the back icon and the four rows; each row calls its
	 * own helper.
	 */
	@Event({R.id.iv_back, R.id.ll_clearcache, R.id.ll_call, R.id.ll_feedback, R.id.ll_logout})
	private void getEvent(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_clearcache:
				clickClearCache();
				break;
			case R.id.ll_call:
				clickServicePhone();
				break;
			case R.id.ll_feedback:
				showPW(ll_feedback);
				break;
			case R.id.ll_logout:
				clickExitAccount();
				break;
		}
	}

	/**
	 * The memory cache is cleared on the calling thread, while Glide requires clearDiskCache to
	 * run off the main thread, hence the worker thread.
	 */
	private void clickClearCache() {
		Glide.get(this).clearMemory();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Glide.get(UserSettingActivity.this).clearDiskCache();
				try {
					// Waits one second after the disk clear before the completion toast appears.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				SDToast.showToast("清除完毕");
			}
		}).start();
	}

	/**
	 * Asks for confirmation first; on confirm it places the call directly when CALL_PHONE is
	 * granted, and otherwise shows a toast and opens the dialer prefilled with the same number,
	 * which needs no permission.
	 */
	private void clickServicePhone() {

		CustomDialog.confirm(UserSettingActivity.this, "确定拨打客服电话?", "确定", "取消", new CustomDialog.OnConfirmListener() {

			@Override
			public void onConfirmListener() {

				if (mStrServiceNumber != null) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					Uri data = Uri.parse("tel:" + mStrServiceNumber);
					intent.setData(data);
					if (ActivityCompat.checkSelfPermission(UserSettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						// 没有拨号权限时改为打开拨号界面
						SDToast.showToast("请授予小镇青年拨打电话的权限");
						Intent intent1 = new Intent(Intent.ACTION_DIAL);
						Uri data2 = Uri.parse("tel:" + mStrServiceNumber);
						intent1.setData(data2);
						startActivity(intent1);
					} else {
						startActivity(intent);
					}


				} else {
					SDToast.showToast("未找到客服电话");
				}
			}
		}, null);
	}

	private void clickServiceEmail() {
		if (mStrServiceEmail != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_EMAIL, mStrServiceEmail);
			intent.putExtra(Intent.EXTRA_CC, mStrServiceEmail);
			intent.putExtra(Intent.EXTRA_SUBJECT, "问题反馈");
			startActivity(Intent.createChooser(intent, ""));
		}
	}

	/**
	 * A logged-in user confirms, then MainActivity is started with the extra page="2" before the
	 * login info is cleared and this screen finishes.
	 */
	private void clickExitAccount() {
		if (BaseApplication.getInstance().isLogin()) {

			CustomDialog.confirm(this, "确定要退出账户?", "确定", "取消", new CustomDialog.OnConfirmListener() {

				@Override
				public void onConfirmListener() {
					Intent intent = new Intent();
					intent.setClass(UserSettingActivity.this, MainActivity.class);
					intent.putExtra("page", "2");
					startActivity(intent);
					BaseApplication.getInstance().cleanLoginInfo();
					SDToast.showToast("成功退出帐号!");
					finish();
				}
			}, null);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * 评论
	 */
	public void showPW(View view) {

		// The popup, its layout and its listeners are built only once; later calls reuse pw and
		// et_content, so text typed earlier is still in the field.
		if (pw == null) {
			//设置popupwindow的大小
			pw = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			//让popupwindow具备各种交互
			pw.setTouchable(true);
			// Focusable lets the EditText inside the popup take keyboard input; outside touches
			// can dismiss it because a background drawable is set below.
			pw.setFocusable(true);
			pw.setOutsideTouchable(true);
			//设置popupwindow背景用shape设置会有影响，此时这里就用图片代替
			pw.setBackgroundDrawable(new BitmapDrawable());//这一行不能忘记 再 show的时候会自动消失

			View contentView = getLayoutInflater().inflate(R.layout.pw_addcomment, null);
			et_content = (EditText) contentView.findViewById(R.id.et_content);

			et_content.setHint("请输入您的意见，并留下联系方式，方便我们给您反馈...");

			//设置内部空间的监听
			Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
			pw.setContentView(contentView);

			// Lets the popup work with the soft keyboard and resize to make room for it.
			pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			//设置popupwindow封闭的监听
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					//界面消失时，还原透明度
					backgroundAlpha(1f);
				}
			});
			// Sends whatever is in the field, even an empty string; the popup stays open until the
			// server answers with success.
			btn_addContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					String comment = String.valueOf(et_content.getText());
					//提交评论
					SendComment(comment);

				}
			});

		}
		// Acts as a toggle: a tap while the popup shows closes it and undims the window, otherwise
		// it opens at the bottom, dims to 0.5 and forces the keyboard up through imm, which
		// onCreate must already have set.
		if (pw.isShowing()) {
			pw.dismiss();
			backgroundAlpha(1f);
		} else {
			//设置popupwindown在界面中显示的位置
			pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			//设置界面透明度
			backgroundAlpha(0.5f);
			//开启键盘
			imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		}

	}


	/**
	 * 设置界面的透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window, e.g. 0.5f while the popup shows and 1f
		// to restore it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//字面意思是：后面变暗。否则上面设置的透明度没反应
	}


	/**
	 * 提交文字评论
	 */
	private void SendComment(String content) {
		// The login token travels as a header and the comment as a query parameter of the POST;
		// getLoginUser() is read here without a login check.
		RequestParams params = new RequestParams("https://api.app.example/settings/message");
		params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
		params.addHeader("platform", "android");
		params.addHeader("version", Constants.VersionCode);
		params.addQueryStringParameter("content", content);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				try {
					Gson gson = new Gson();
					baseBean = gson.fromJson(result, BaseBean.class);
					// Status 1 means success, and only then is the popup dismissed; for any other
					// status the server's info message is shown and the popup stays open for
					// another try.
					if (baseBean.getStatus() == 1) {
						if (pw.isShowing()) {
							pw.dismiss();
						}

						SDToast.showToast(baseBean.getInfo());

					} else {
						SDToast.showToast(baseBean.getInfo());
					}
					onFinished();
				} catch (Exception ex) {
					LogUtils.showErrorTip(ex.getCause());
					// A failure while parsing or handling the reply is passed on to onError with a
					// null throwable.
					onError(null, false);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.showErrorTip(ex);
			}

			// Cancellation and completion need no handling here.
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

}
