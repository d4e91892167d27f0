/*
 * Hides the soft keyboard from an activity's window when the input method manager reports it
 * active, and tells the caller whether it was active.
 */
package com.midebex.zhongchou.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

	/**
	 * 是否开启键盘，开启时将其关闭
	 */
	public static boolean isOpenInputMethod(Activity activity) {
		
		View decor = activity.getWindow().peekDecorView();	// 需要关闭的界面对象
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);	
		// The return value is isActive() even when decor is null and nothing gets hidden.
		boolean isopen = inputMethodManager.isActive();
		if (isopen) {
			if (decor != null) {
				// 关闭
				inputMethodManager.hideSoftInputFromWindow(
						decor.getWindowToken(), 0);
			}
		}
		return isopen;
	}
}
