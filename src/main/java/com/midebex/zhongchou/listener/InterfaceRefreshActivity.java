package com.midebex.zhongchou.listener;

/**
 *	需要刷新Activity的接口UI
 */
public interface InterfaceRefreshActivity {
	/**
	 * 刷新UI
	 * @param result
	 * @param content_id
	 */
	public void refreshAct(String result,int content_id);
	/**
	 * 刷新UI
	 */
	public void refreshAct();
}
