/*
 * Serializable holder of a single name String, returned exactly as set.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class State_ListModel implements Serializable
{
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
