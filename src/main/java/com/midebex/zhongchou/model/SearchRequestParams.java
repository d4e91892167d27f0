/*
 * Mutable search filters held in public fields with no accessors.
 */
package com.midebex.zhongchou.model;

public class SearchRequestParams {
	public String mCate_id;
	public boolean isCate_id;
	public String mLoc;
	public String mState;
	public String mKey;
	public String name;
	public int mPosition;
	public static final String r_yure = "yure";
	public static final String r_new = "new";
	public static final String r_rec = "rec";
	public String mR;
	/**实现点击按钮后，查询某种数据会有选中的效果
	 */
	public int mItemPosition;
	
	
	
	/**
	 * Resets only the four string filters to null; isCate_id, name, mPosition, mR and
	 * mItemPosition keep their current values.
	 */
	public void clean()
	{
		mCate_id = null;
		mLoc = null;
		mState = null;
		mKey = null;
	}
}
