/*
 * Wraps the app's shared network calls: each static method builds a RequestModel with an act name,
 * attaches an SDRequestCallBack and passes both to InterfaceServer. Successful responses are kept
 * in App state or written through DAO classes, and some also post EventBus events so screens can
 * refresh. Where this code forwards them, handler events reach an optional
 * CommonRequestCallBackInterface supplied by the caller.
 */
package com.midebex.zhongchou.common;

import com.lidroid.xutils.exception.HttpException;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.dao.RecommendProjectActModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.RecommendProjectActModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;

import de.greenrobot.event.EventBus;

/**
 * 一些公共的基础网络请求类
 * 
 */
public class CommonInterface {

	/**
	 * 统一网络请求回调的接口
	 * 
	 */
	public static class CommonRequestCallBackInterface<T extends BaseModel> {
		/**
		 * Default methods do nothing, so a caller overrides only the events it needs.
		 */
		public void onSuccess(T actModel) {
		}

		public void onFailure(HttpException error, String msg) {
		}

		public void onFailure() {
		}

		public void onStart() {
		}

		public void onFinish() {
		}
	}

	/**
	 * 默认的init请求
	 */
	public static void requestInitInterface(
			CommonRequestCallBackInterface<InitActModel> mResponseModelInterface) {
		RequestModel model = new RequestModel();
		model.putAct("init");
		SDRequestCallBack<InitActModel> handler = new SDRequestCallBack<InitActModel>() {

			@Override
			public void onSuccessModel(InitActModel actModel) {
				// The model is stored in App before the caller is told, so code in onSuccess
				// already sees the new init data.
				App.getApplication().setInitActModel(actModel);
				if (mResponseModelInterface != null) {
					mResponseModelInterface.onSuccess(actModel);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (mResponseModelInterface != null) {
					mResponseModelInterface.onFailure(error, msg);
				}
			}

			@Override
			public void onFinish() {
				if (mResponseModelInterface != null) {
					mResponseModelInterface.onFinish();
				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 获取地区配置
	 */
	public static void requsetInterfaceRegion_conf() {
		// Takes no callback; the result only updates App state.
		RequestModel model = new RequestModel();
		model.putAct("region_conf");
		SDRequestCallBack<Region_confActModel> handler = new SDRequestCallBack<Region_confActModel>() {

			@Override
			public void onSuccessModel(Region_confActModel actModel) {
				// Only response code 1 with a non-empty region list replaces the stored region
				// config; a null model, any other code or an empty list keeps the earlier config.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) {
					case 1:
						if (actModel.getRegion_list() != null
								&& actModel.getRegion_list().size() > 0) {
							App.getApplication().setmRegionConfActModel(
									actModel);
						}
						break;

					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 初始化分类方法
	 * 
	 * @param commonRequestCallBackInterface
	 *            　接口回调
	 */
	public static void requsetInterfaceInitFilterList(
			final CommonRequestCallBackInterface<Init_filter_listActModel> commonRequestCallBackInterface) {
		RequestModel model = new RequestModel();
		model.putAct("init_filter_list");
		SDRequestCallBack<Init_filter_listActModel> handler = new SDRequestCallBack<Init_filter_listActModel>() {

			@Override
			public void onSuccessModel(Init_filter_listActModel actModel) {
				// The DAO save, the caller's onSuccess and the refresh event all sit inside this
				// null check, so with a null callback the response is dropped; the order is store,
				// notify the caller, then post EVENT_REFRESH_CATE_LIST.
				if (commonRequestCallBackInterface != null) {
					Init_filter_listModelDao.insertOrUpdateModel(actModel);
					commonRequestCallBackInterface.onSuccess(actModel);
					EventBus.getDefault().post(
							new SDBaseEvent(
									null,
									EnumEventTag.EVENT_REFRESH_CATE_LIST
											.ordinal()));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (commonRequestCallBackInterface != null) {
					commonRequestCallBackInterface.onFailure(error, msg);
				}
			}

			@Override
			public void onFinish() {
				if (commonRequestCallBackInterface != null) {
					commonRequestCallBackInterface.onFinish();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 用户中心
	 * 
	 * @param commonRequestCallBackInterface
	 */
	public static void requestInterfaceUc_center(
			final CommonRequestCallBackInterface<UcCenterActModel> commonRequestCallBackInterface) {

		final UcCenterActModel ucCenterActModel = App.getApplication()
				.getUcCenterActModel();
		// Without a cached user model no request is sent and none of the callback methods run, not
		// even onFinish.
		if (ucCenterActModel == null) {
			return;
		}

		RequestModel model = new RequestModel();
		model.putAct("uc_center");
		model.putUser();
		SDRequestCallBack<UcCenterActModel> handler = new SDRequestCallBack<UcCenterActModel>() {

			@Override
			public void onSuccessModel(UcCenterActModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				int response_code = actModel.getResponse_code();
				switch (response_code) {
				case 1:
					// The cached model's password is copied onto the new model before it replaces
					// the cached one, so the stored password carries over the refresh.
					actModel.setUser_pwd(ucCenterActModel.getUser_pwd());
					App.getApplication().setUcCenterActModel(actModel);
					// The user-refresh event is posted only when a callback was given, and it goes
					// out before the caller's onSuccess.
					if (commonRequestCallBackInterface != null) {
						EventBus.getDefault().post(
								new SDBaseEvent(
										null,
										EnumEventTag.EVENT_REFRESH_USER_SUCCESS
												.ordinal()));
						commonRequestCallBackInterface.onSuccess(actModel);
					}
					break;

				// For any other code nothing is stored; this handler never calls the caller's
				// onFailure, so the caller gets neither onSuccess nor onFailure.
				default:
					break;
				}
			}

			@Override
			public void onFinish() {
				if (commonRequestCallBackInterface != null) {
					commonRequestCallBackInterface.onFinish();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);

	}

	/**
	 * 获取推荐项目
	 */
	public static void requestGetRecommendProjectInterface() {
		// Skipped when not logged in; the result is only persisted through the DAO, with no
		// callback or event.
		if (!App.getApplication().isLoginState()) {
			return;
		}
		RequestModel model = new RequestModel();
		model.putAct("get_recommend_project");
		model.putUser();
		SDRequestCallBack<RecommendProjectActModel> handler = new SDRequestCallBack<RecommendProjectActModel>() {

			@Override
			public void onSuccessModel(RecommendProjectActModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				RecommendProjectActModelDao.insertOrUpdateModel(actModel);
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}
}
