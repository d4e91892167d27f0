/*
 * Holds an int status and an info text; neither has a setter.
 */
package com.midebex.zhongchou.bean;

public class BaseBean {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
