/*
 * Holds an int status and an info text, read only through getters.
 */
package com.midebex.zhongchou.bean;

public class AllStatusBean {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
