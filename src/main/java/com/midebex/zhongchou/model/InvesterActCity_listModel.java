/*
 * Holds a single province String, which is null until setProvince is called.
 */
package com.midebex.zhongchou.model;

public class InvesterActCity_listModel
{
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
