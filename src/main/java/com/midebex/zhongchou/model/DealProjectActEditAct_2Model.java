/*
 * Carries nine String values (name, limit_price, deal_days, province, city, image, brief, content
 * and cate_id) through paired getters and setters, with no validation or conversion.
 */
package com.midebex.zhongchou.model;

public class DealProjectActEditAct_2Model
{
    private String name;
    /**
     * Kept as a String even though it reads as an amount, and nothing here parses it. A value like
     * "1000.50" is returned exactly as set, and a blank or non-numeric value is accepted.
     */
    private String limit_price;
    /**
     * Also a String, so whoever reads a day count such as "30" must parse it.
     */
    private String deal_days;
    private String province;
    private String city;
    private String image;
    private String brief;
    private String content;
    private String cate_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public void setLimit_price(String limit_price) {
        this.limit_price = limit_price;
    }

    public String getDeal_days() {
        return deal_days;
    }

    public void setDeal_days(String deal_days) {
        this.deal_days = deal_days;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }
}
