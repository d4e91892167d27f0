/*
 * Serializable entry of an id and a name String, plus a select flag that starts false.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class Uc_Incharge_ListModel implements Serializable
{
    /**
     * Changed only through setSelect, and isSelect returns it unchanged, so the selection state
     * lives on the entry itself.
     */
    private boolean select;
    private String id;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
