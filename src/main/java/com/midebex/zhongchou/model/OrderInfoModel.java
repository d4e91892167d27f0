/*
 * Serializable holder of a single deal_name String, which is null until setDeal_name is called.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class OrderInfoModel implements Serializable
{
    private String deal_name;

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }
}
