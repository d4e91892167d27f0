package com.midebex.zhongchou.app;

import android.text.TextUtils;

/**
 * 系统设置类
 * 
 */
public class SysConfig {

	/**
	 * debug模式
	 */
	public static final boolean IS_DEBUG = true;

	/**
	 * 请求数据类型
	 */
	public static final int REQUEST_DATA_TYPE = 0;
	/**
	 * 应答数据类型
	 */
	public static final int RESPONSE_DATA_TYPE = 1;

	/**
	 * @return the uSER_VERIFY
	 */
	public int getUSER_VERIFY() {
		// Per-instance value; only one instance exists, reached through getInstance().
		return USER_VERIFY;
	}

	/**
	 * @param uSER_VERIFY
	 *            the uSER_VERIFY to set
	 */
	public void setUSER_VERIFY(int uSER_VERIFY) {
		USER_VERIFY = uSER_VERIFY;
	}

	/**
	 * 认证控制
	 */
	private int USER_VERIFY;

	/**
	 * @return the sYS_INVEST_STATUS
	 */
	public int getSYS_INVEST_STATUS() {
		return SYS_INVEST_STATUS;
	}

	/**
	 * @param sYS_INVEST_STATUS
	 *            the sYS_INVEST_STATUS to set
	 */
	public void setSYS_INVEST_STATUS(int sYS_INVEST_STATUS) {
		SYS_INVEST_STATUS = sYS_INVEST_STATUS;
	}

	private int SYS_INVEST_STATUS;

	/**
	 * Static, so every setter call changes the label seen by all callers; these are only defaults
	 * until set.
	 */
	private static String GQ_NAME = "股权众筹";
	private static String CP_NAME = "回报众筹";

	/**
	 * @return the gQ_NAME
	 */
	public String getGQ_NAME() {
		return GQ_NAME;
	}

	/**
	 * @param gQ_NAME
	 *            the gQ_NAME to set
	 */
	public void setGQ_NAME(String gQ_NAME) {
		// Null or empty input is ignored and keeps the previous label; setCP_NAME has no such
		// check.
		if (!TextUtils.isEmpty(gQ_NAME)) {
			GQ_NAME = gQ_NAME;
		}
	}

	/**
	 * @return the cP_NAME
	 */
	public String getCP_NAME() {
		return CP_NAME;
	}

	/**
	 * @param cP_NAME
	 *            the cP_NAME to set
	 */
	public void setCP_NAME(String cP_NAME) {
		CP_NAME = cP_NAME;
	}

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static final SysConfig getInstance() {
		return SysCofigHolder.INSTANCE;
	}

	/**
	 * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on first getInstance() call.
	 */
	private static class SysCofigHolder {
		private static final SysConfig INSTANCE = new SysConfig();
	}

	private SysConfig() {
	}
}
