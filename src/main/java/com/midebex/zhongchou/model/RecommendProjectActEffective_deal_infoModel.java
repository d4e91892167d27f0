/*
 * Holds a name, image and id as Strings plus a check flag, each with plain accessors.
 */
package com.midebex.zhongchou.model;

public class RecommendProjectActEffective_deal_infoModel
{
    private String name;
    private String image;
    /**
     * Starts false and changes only through setCheck, and isCheck reads it back unchanged.
     */
    private boolean check;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
