/*
 * Stores an int status and an info string; no constructor or setter writes either.
 */
package com.midebex.zhongchou.bean.actbean;

public class SaveAddressBean {
    private String info;
    private int status;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
