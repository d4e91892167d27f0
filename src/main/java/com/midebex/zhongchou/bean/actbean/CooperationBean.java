/*
 * Wraps a reply of an int status, info text and a data part whose only value is capital_id; status
 * reads 0 and the others null when never filled.
 */
package com.midebex.zhongchou.bean.actbean;

public class CooperationBean {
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
        private String capital_id;

        public String getCapital_id() {
            return capital_id;
        }
    }
}
