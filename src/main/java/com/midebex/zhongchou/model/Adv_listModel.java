/*
 * Holds one advertisement entry's values behind paired getters and setters, with no logic of its
 * own.
 */
package com.midebex.zhongchou.model;

public class Adv_listModel
{
    private String img;
    private int type;
    private String data;
    /**
     * Unset int fields read 0 and unset strings read null, so an absent value cannot be told from
     * 0 here.
     */
    private int open_url_type;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getOpen_url_type() {
        return open_url_type;
    }

    public void setOpen_url_type(int open_url_type) {
        this.open_url_type = open_url_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
