/*
 * Pairs a name with a state, both Strings that stay null until their setters are called.
 */
package com.midebex.zhongchou.model;

public class EquityStateListModel
{
    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
