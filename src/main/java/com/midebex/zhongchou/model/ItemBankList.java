/*
 * Holds only a name String, read and written unchanged.
 */
package com.midebex.zhongchou.model;

public class ItemBankList
{
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
