/*
 * Holds a province name plus a child list of CityModel entries, both set and read through plain
 * accessors.
 */
package com.midebex.zhongchou.model;

import java.util.List;

public class ProvinceModel
{
    private String name;
    private List<CityModel> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes to it change this model.
     */
    public List<CityModel> getChild() {
        return child;
    }

    public void setChild(List<CityModel> child) {
        this.child = child;
    }
}
