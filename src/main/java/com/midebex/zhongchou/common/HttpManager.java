/*
 * Hands out one lazily built, shared HttpUtils with a 10-second timeout and cache expiry set to 0,
 * or a new unshared instance with the same timeout.
 */
package com.midebex.zhongchou.common;

import com.lidroid.xutils.HttpUtils;

/**
 * 封装后的http请求管理
 * 
 */
public class HttpManager {

	private static HttpUtils mHttpUtils = null;
	/**
	 * 请求超时时间ms
	 */
	private static final int TIME_OUT = 10 * 1000;

	public static HttpUtils getHttpUtils() {
		if (mHttpUtils == null) {
			mHttpUtils = new HttpUtils(TIME_OUT);
			mHttpUtils.configCurrentHttpCacheExpiry(0);
		}
		return mHttpUtils;
	}

	public static HttpUtils newHttpUtils() {
		return new HttpUtils(TIME_OUT);
	}

}
