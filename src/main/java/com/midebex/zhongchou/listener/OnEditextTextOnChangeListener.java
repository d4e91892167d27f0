/*
 * Callback contract that hands the implementer the changed text as one string.
 */
package com.midebex.zhongchou.listener;

public interface OnEditextTextOnChangeListener {
	public void onEditextTextOnChangeListener(String textchange);
}
