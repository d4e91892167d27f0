/*
 * Plain holder of five String values (name, user_name, province, city and deal_type), with one
 * getter and one setter per field and no logic between them.
 */
package com.midebex.zhongchou.model;

public class DealInfoModel
{
    private String name;
    private String user_name;
    private String province;
    private String city;
    /**
     * Stored as text rather than a number, so the caller must compare it against any type code as
     * a String.
     */
    private String deal_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }
}
