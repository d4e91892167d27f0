/*
 * sign_status is an int and defaults to 0 when unfilled, while sign_count stays text and needs
 * parsing.
 */
package com.midebex.zhongchou.bean.actbean;

public class SignBean {
    private int sign_status;
    private String sign_count;
    private String info;

    public int getSign_status() {
        return sign_status;
    }

    public String getSign_count() {
        return sign_count;
    }

    public String getInfo() {
        return info;
    }
}
