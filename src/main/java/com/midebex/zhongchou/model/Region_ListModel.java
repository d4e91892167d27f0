/*
 * Holds a list of ProvinceModel entries, and getChild returns the stored list itself rather than a
 * copy.
 */
package com.midebex.zhongchou.model;

import java.util.List;

public class Region_ListModel
{
    private List<ProvinceModel> child;

    public List<ProvinceModel> getChild() {
        return child;
    }

    public void setChild(List<ProvinceModel> child) {
        this.child = child;
    }
}
