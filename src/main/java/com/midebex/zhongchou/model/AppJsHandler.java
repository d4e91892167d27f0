/*
 * Bridge object whose zc_detail method, callable from page JavaScript once registered with a
 * WebView, shows both numbers as a toast.
 */
package com.midebex.zhongchou.model;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.midebex.zhongchou.utils.SDToast;

public class AppJsHandler {

	public AppJsHandler(String name, Activity activity) {
		super();
	}

	public AppJsHandler(Activity activity) {
		super();
	}

	@JavascriptInterface
	public void zc_detail(int type, int id) {
		SDToast.showToast("type=" + type + "====id=" + id);
	}
}
