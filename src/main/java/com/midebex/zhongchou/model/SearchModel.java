/*
 * Serializable holder of search state: key, id, status_format, equity_status, status and type as
 * Strings and index as an int.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class SearchModel implements Serializable
{
    private String key;
    private String id;
    private String status_format;
    /**
     * A text status kept apart from status_format, so setting one does not change the other.
     */
    private String equity_status;
    /**
     * The only int field, so it reads 0 when never set.
     */
    private int index;
    private String status;
    private String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public String getEquity_status() {
        return equity_status;
    }

    public void setEquity_status(String equity_status) {
        this.equity_status = equity_status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
