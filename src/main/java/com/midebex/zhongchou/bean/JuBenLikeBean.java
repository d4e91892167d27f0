/*
 * Holds an int status, an info text and a data object whose single field, is_like, is a String
 * rather than a boolean.
 */
package com.midebex.zhongchou.bean;

public class JuBenLikeBean {
    private int status;
    private DataBean data;
    private String info;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private String is_like;

        public String getIs_like() {
            return is_like;
        }
    }
}
