/*
 * Same status and info pair as BaseBean; unset fields read as 0 and null.
 */
package com.midebex.zhongchou.bean;

public class ConmeBean {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
