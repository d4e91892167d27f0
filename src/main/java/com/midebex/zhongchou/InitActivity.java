/*
 * Startup screen that loads configuration before routing the user. It starts push, requests the
 * filter list and, only if that succeeds, the init data. A failure at either step, or a null init
 * model, goes straight to MainActivity. With a model it stores system settings in SysConfig, then
 * opens either MainActivity or InitAdvListActivity after preloading the start-up ad images. The
 * region configuration request is sent alongside, and nothing here waits for it.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.umeng.message.config.UmengPushConfig;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.common.ImageMultithreadingManager;
import com.midebex.zhongchou.model.Adv_listModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.network.TANetWorkUtil;
import com.midebex.zhongchou.umeng.UmengSocialManager;
import com.midebex.zhongchou.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_init);
		init();
	}

	private void init() {
		UmengPushConfig.getInstance().startUmengPush();
		requestInitInterface();
	}

	private void requestInitInterface() {

		CommonInterface
				.requsetInterfaceInitFilterList(new CommonInterface.CommonRequestCallBackInterface<Init_filter_listActModel>() {

					@Override
					public void onSuccess(Init_filter_listActModel model) {

						CommonInterface
								.requestInitInterface(new CommonInterface.CommonRequestCallBackInterface<InitActModel>() {

									@Override
									public void onSuccess(InitActModel model) {
										// Social sharing is set up only when a network is
										// available; routing continues either way.
										if (TANetWorkUtil
												.isNetworkAvailable(InitActivity.this)) {
											UmengSocialManager
													.init(InitActivity.this);
										}
										if (model != null) {
											initSysConfig(model);
										} else {
											startMainAct();
										}
									}

									@Override
									public void onFailure(HttpException error,
											String msg) {
										startMainAct();
									}
								});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						startMainAct();
					}
				});

		// Sent right after the filter-list request is issued, without waiting for its callback.
		CommonInterface.requsetInterfaceRegion_conf();
	}

	/**
	 * 广告是否开启
	 * 
	 * @param model
	 */
	private void initSysConfig(InitActModel model) {
		// These three values are stored in the SysConfig singleton before the next screen starts.
		SysConfig.getInstance().setSYS_INVEST_STATUS(
				model.getSys_invest_status());
		SysConfig.getInstance().setUSER_VERIFY(model.getUser_verify());
		SysConfig.getInstance().setGQ_NAME(model.getGq_name());
		// 直接开平广告模式Adv_listModel
		final List<Adv_listModel> list = model.getAdv_list_start();
		// The stored flag is read with a default of 0. Only a stored 1 makes this true; the ad
		// list is then skipped and MainActivity opens.
		boolean is_first_open_app = (Integer) SPUtils.get(
				InitActivity.this, "is_first_open_app", 0) == 1;
		// 是否第一次打开app.
		if (!is_first_open_app) {
			if (list != null && list.size() > 0) {
				// 多个启动页
				final ArrayList<String> array = new ArrayList<String>();
				// Only non-empty image URLs are kept; for example, three ads with one blank img
				// give a two-item array. An empty result falls back to MainActivity.
				for (int i = 0; i < list.size(); i++) {
					Adv_listModel adv_listModel = list.get(i);
					String img = adv_listModel.getImg();
					if (!TextUtils.isEmpty(img)) {
						array.add(img);
					}
				}
				// 启动页预加载图片。
				if (array.size() > 0) {
					ImageMultithreadingManager imageMultithreadingManager = new ImageMultithreadingManager(
							array);
					// The ad screen opens only from onComplete, after the manager reports that
					// preloading is done, and it receives the same URL list.
					imageMultithreadingManager
							.setmImageMultithreadingManagerListening(new ImageMultithreadingManager.ImageMultithreadingManagerListening() {

								@Override
								public void onComplete() {
									startInitAdvList(array);
								}
							});
					imageMultithreadingManager.loadImage();
				} else {
					startMainAct();
				}
			} else {
				startMainAct();
			}
		} else {
			startMainAct();
		}
	}

	/**
	 * Both exits finish this activity, so pressing back from the next screen does not return here.
	 */
	private void startMainAct() {
		Intent intent = new Intent(InitActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void startInitAdvList(ArrayList<String> array) {
		Intent intent = new Intent(this, InitAdvListActivity.class);
		intent.putStringArrayListExtra("extra_array", array);
		startActivity(intent);
		finish();
	}
}
