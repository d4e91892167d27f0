/*
 * Holds only a sort value as a string; it is Serializable.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class CatesModel implements Serializable
{
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
