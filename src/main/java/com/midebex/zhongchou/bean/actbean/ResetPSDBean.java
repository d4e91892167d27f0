/*
 * Carries an int status and a String info, each exposed by a plain getter.
 */
package com.midebex.zhongchou.bean.actbean;

public class ResetPSDBean {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
