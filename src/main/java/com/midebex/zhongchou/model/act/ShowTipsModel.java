/*
 * Holds four boolean flags, each named isFirst plus a screen name, each with a protected field, an
 * is-style getter and a setter. It does not extend BaseModel, and every flag reads false until its
 * setter runs.
 */
package com.midebex.zhongchou.model.act;

/**
 * 屏蔽提示层调用Model
 */
public class ShowTipsModel {
	/**
	 * Under JavaBeans naming, the accessors isFirstHomeFragment and setFirstHomeFragment expose a
	 * property called firstHomeFragment, so any name-based mapping sees the names without the
	 * leading is.
	 */
	protected boolean isFirstUcRecommendActivity;
	protected boolean isFirstHomeFragment;

	public boolean isFirstUcRecommendActivity() {
		return isFirstUcRecommendActivity;
	}

	public void setFirstUcRecommendActivity(boolean isFirstUcRecommendActivity) {
		this.isFirstUcRecommendActivity = isFirstUcRecommendActivity;
	}

	public boolean isFirstHomeFragment() {
		return isFirstHomeFragment;
	}

	public void setFirstHomeFragment(boolean isFirstHomeFragment) {
		this.isFirstHomeFragment = isFirstHomeFragment;
	}

	/**
	 * These two flags follow the same field, getter and setter pattern as the two above.
	 */
	protected boolean isFirstUcAccountFocusListActivity;

	protected boolean isFirstUcAccountListActivity;

	public boolean isFirstUcAccountFocusListActivity() {
		return isFirstUcAccountFocusListActivity;
	}

	public void setFirstUcAccountFocusListActivity(boolean isFirstUcAccountFocusListActivity) {
		this.isFirstUcAccountFocusListActivity = isFirstUcAccountFocusListActivity;
	}

	public boolean isFirstUcAccountListActivity() {
		return isFirstUcAccountListActivity;
	}

	public void setFirstUcAccountListActivity(boolean isFirstUcAccountListActivity) {
		this.isFirstUcAccountListActivity = isFirstUcAccountListActivity;
	}
}
