/*
 * Keeps one lazily created settings object for the whole process, reached through getInstance. It
 * stores a user-verify value, an invest-status value and two display names through setters, and
 * exposes the IS_DEBUG constant.
 */
package com.midebex.zhongchou.base;

import android.text.TextUtils;

/**
 * 系统参数
 */
public class SysConfig {
    public final static boolean IS_DEBUG = true;
    private int USER_VERIFY;// 如果=1，用户必须认证才能投资
    private int SYS_INVEST_STATUS;// 关闭投资
    /**
     * These two names are static, so a setter called through the instance changes the value every
     * reader sees.
     */
    private static String GQ_NAME = "股权众筹";
    private static String CP_NAME = "产品众筹";

    private SysConfig() {
    }

    /**
     * The holder class is initialised only on the first call here, and JVM class initialisation
     * creates INSTANCE exactly once, even across threads.
     */
    public final static SysConfig getInstance() {
        return SysCofigHolder.INSTANCE;
    }

    private static class SysCofigHolder {
        private static final SysConfig INSTANCE = new SysConfig();
    }


    public int getUSER_VERIFY() {
        return USER_VERIFY;
    }

    public void setUSER_VERIFY(int uSER_VERIFY) {
        this.USER_VERIFY = uSER_VERIFY;
    }

    public int getSYS_INVEST_STATUS() {
        return 1;
    }

    public void setSYS_INVEST_STATUS(int sYS_INVEST_STATUS) {
        this.SYS_INVEST_STATUS = sYS_INVEST_STATUS;
    }

    public String getGQ_NAME() {
        return GQ_NAME;
    }

    public void setGQ_NAME(String gQ_NAME) {
        // A null or empty name is ignored, and the previous value is kept.
        if (!TextUtils.isEmpty(gQ_NAME)) {
            GQ_NAME = gQ_NAME;
        }
    }

    public String getCP_NAME() {
        return CP_NAME;
    }

    public void setCP_NAME(String cP_NAME) {
        CP_NAME = cP_NAME;
    }

}
