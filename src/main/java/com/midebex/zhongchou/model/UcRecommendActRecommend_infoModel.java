/*
 * Holds one recommendation entry: a deal_type int plus deal_id, deal_image, deal_name, create_time
 * and id as Strings, each with a plain getter and setter.
 */
package com.midebex.zhongchou.model;

public class UcRecommendActRecommend_infoModel
{
    /**
     * Unlike DealInfoModel, where deal_type is a String, here it is an int that defaults to 0.
     */
    private int deal_type;
    /**
     * deal_id and id are separate values, and nothing here ties one to the other.
     */
    private String deal_id;
    private String deal_image;
    private String deal_name;
    private String create_time;
    private String id;

    public int getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(int deal_type) {
        this.deal_type = deal_type;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public String getDeal_image() {
        return deal_image;
    }

    public void setDeal_image(String deal_image) {
        this.deal_image = deal_image;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
