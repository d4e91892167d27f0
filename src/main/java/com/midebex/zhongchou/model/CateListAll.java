/*
 * A named group whose child list holds the Cate_ListModel entries under it.
 */
package com.midebex.zhongchou.model;

import java.util.List;

public class CateListAll
{
    private String name;
    private List<Cate_ListModel> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set.
     */
    public List<Cate_ListModel> getChild() {
        return child;
    }

    public void setChild(List<Cate_ListModel> child) {
        this.child = child;
    }
}
