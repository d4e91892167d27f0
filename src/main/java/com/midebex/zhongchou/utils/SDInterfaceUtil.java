/*
 * Checks a BaseModel returned from an interface call, toasting its show_err and info messages, or
 * a failure message when the model is null.
 */
package com.midebex.zhongchou.utils;

import android.text.TextUtils;

import com.midebex.zhongchou.model.act.BaseModel;

public class SDInterfaceUtil {

	/**
	 * 判断model是否为空
	 *
	 * @return true为空，false为正常!<br />
	 */
	public static boolean isActModelNull(BaseModel actModel) {
		boolean result = true;

		if (actModel != null) {
			if (!TextUtils.isEmpty(actModel.getShow_err())) {
				SDToast.showToast(actModel.getShow_err());
			}
			if (!TextUtils.isEmpty(actModel.getInfo())) {
				SDToast.showToast(actModel.getInfo());
			}

			// Both messages may be toasted, and the result is false whenever the model exists,
			// even if it carries an error.
			result = false;
		} else {
			SDToast.showToast("接口访问失败或者json解析出错!");
		}

		return result;
	}


}
