/*
 * Wraps an xUtils string RequestCallBack so that each response goes through shared handling before
 * the wrapped callback sees it. On success the body is decoded according to the RequestModel's
 * response data type and checked for a logged-out status. It then has JSON false values rewritten,
 * and the changed ResponseInfo is passed on. Failures are logged, then forwarded. Start and
 * loading events pass straight through.
 */
package com.midebex.zhongchou.proxy;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.utils.AESUtil;
import com.midebex.zhongchou.utils.LogUtil;
import com.midebex.zhongchou.utils.MiGBase64;
import com.midebex.zhongchou.utils.SDToast;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

public class ZhongChouRequestCallBackProxy extends RequestCallBack<String> {

	private RequestCallBack<String> mCallBack;
	private RequestModel mRequestModel;

	public ZhongChouRequestCallBackProxy(RequestCallBack<String> callBack, RequestModel model) {
		mCallBack = callBack;
		mRequestModel = model;
	}

	@Override
	public void onStart() {
		// The wrapped callback is optional; when it is null, events are still handled here but go
		// no further.
		if (mCallBack != null) {
			mCallBack.onStart();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (mCallBack != null) {
			mCallBack.onLoading(total, current, isUploading);
		}
	}

	private ResponseInfo<String> beforeOnSuccessBackground(ResponseInfo<String> responseInfo) {
		if (responseInfo != null) {
			String info = null;
			info = responseInfo.result;
			// 数据类型 4 为 AES 加密,0 为 Base64 编码
			if (mRequestModel.getmResponseDataType() == 4) {
				info = AESUtil.decrypt(info, "AES_KEY_PLACEHOLDER");
			} else if (mRequestModel.getmResponseDataType() == 0) {
				try {
					info = MiGBase64.decode(info);
				} catch (UnsupportedEncodingException e) {
					// If decoding fails, the error is only printed, and info keeps the raw
					// undecoded body for the steps below.
					e.printStackTrace();
				}
			}
			// A null or empty body skips both checks but is still stored back into the response.
			if (info != null && info.length() > 0) {
				// 如果用户已经不在线,弹出提示
				if (info.contains("\"user_login_status\":0")) {
					SDToast.showToast("您已经处于离线状态,请登录!");
					App.getApplication().clearAppsUcCenterActModel();
					EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_OFFLINE.ordinal()));
				}
				// 把值为 false 的字段替换为 null
				if (info.contains("\":false")) {
					// For example, {"ok":false} becomes {"ok":null}. Only values written with no
					// space after the colon match.
					info = info.replace("\":false", "\":null");
				}
			}
			responseInfo.result = info;
		}
		return responseInfo;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// This runs first so that the wrapped callback receives the decoded, rewritten body rather
		// than the raw one.
		responseInfo = beforeOnSuccessBackground(responseInfo);
		if (mCallBack != null) {
			mCallBack.onSuccess(responseInfo);
		}
	}

	private void beforeOnFailure(HttpException error, String msg) {
		LogUtil.showErrorTip(error.getCause(), msg);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		beforeOnFailure(error, msg);
		if (mCallBack != null) {
			mCallBack.onFailure(error, msg);
		}
	}
}
