/*
 * Pairs an int status and info text with a nested DataBean holding one order_id string; getData is
 * null unless filled, so check it first.
 */
package com.midebex.zhongchou.bean.actbean;

public class ShareFuliBean {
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
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
