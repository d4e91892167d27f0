/*
 * Holds one consignee's name, province, city, address, zip and mobile plus an id, each as a String
 * set and read through paired accessors, with no checks or derived values.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java serialization, and every field is a
 * String, so the whole object serializes without extra handling.
 */
public class ConsigneeModel implements Serializable
{
    private String consignee;
    private String province;
    private String city;
    private String address;
    private String zip;
    private String mobile;
    /**
     * Like every field here, this stays null until its setter runs.
     */
    private String id;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
