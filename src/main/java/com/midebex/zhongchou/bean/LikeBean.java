/*
 * Holds an int is_focus flag and an info text.
 */
package com.midebex.zhongchou.bean;

public class LikeBean {
    private int is_focus;
    private String info;

    public int getIs_focus() {
        return is_focus;
    }

    public String getInfo() {
        return info;
    }
}
