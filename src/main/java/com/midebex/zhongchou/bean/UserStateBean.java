/*
 * Holds three int flags, is_read, is_infomation and status, each 0 until its setter runs, with
 * plain get and set pairs and no checks or derived values.
 */
package com.midebex.zhongchou.bean;

public class UserStateBean {

    private int is_read;
    private int is_infomation;
    private int status;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_infomation() {
        return is_infomation;
    }

    public void setIs_infomation(int is_infomation) {
        this.is_infomation = is_infomation;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
