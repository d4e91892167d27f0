/*
 * Describes one support record: the is_delivery and to_repay ints, formatted price, fee and total
 * Strings, and a shipping address split into province, city, address, zip, consignee and mobile.
 * It also holds share amounts, pay time, user name, id, item description and repay info. Each
 * field has a getter and setter that pass it through unchanged, and the class is Serializable, so
 * a record can travel through Java serialization whole.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class SupportListModel implements Serializable
{
    /**
     * An int flag defaulting to 0. No range is checked, so whatever int is set is returned.
     */
    private int is_delivery;
    /**
     * This field and the next two format_ fields hold display text. The total is not computed from
     * deal price and delivery fee here, so each must be set on its own.
     */
    private String format_deal_price;
    private String format_delivery_fee;
    private String format_total_price;
    /**
     * The six address fields from here to mobile are independent Strings, and setting one changes
     * none of the others.
     */
    private String province;
    private String city;
    private String address;
    private String zip;
    private String consignee;
    private String mobile;
    /**
     * Raw and formatted share amounts are kept apart, so setShare_money does not update
     * format_share_money.
     */
    private String share_money;
    private String format_share_money;
    /**
     * Pay time arrives already as text, and no date parsing happens here.
     */
    private String format_pay_time;
    private String user_name;
    private String id;
    private String item_description;
    private String repay_info;
    /**
     * Also an int defaulting to 0, and unrelated to repay_info, which is free text.
     */
    private int to_repay;

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getFormat_deal_price() {
        return format_deal_price;
    }

    public void setFormat_deal_price(String format_deal_price) {
        this.format_deal_price = format_deal_price;
    }

    public String getFormat_delivery_fee() {
        return format_delivery_fee;
    }

    public void setFormat_delivery_fee(String format_delivery_fee) {
        this.format_delivery_fee = format_delivery_fee;
    }

    public String getFormat_total_price() {
        return format_total_price;
    }

    public void setFormat_total_price(String format_total_price) {
        this.format_total_price = format_total_price;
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

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public String getFormat_share_money() {
        return format_share_money;
    }

    public void setFormat_share_money(String format_share_money) {
        this.format_share_money = format_share_money;
    }

    public String getFormat_pay_time() {
        return format_pay_time;
    }

    public void setFormat_pay_time(String format_pay_time) {
        this.format_pay_time = format_pay_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public String getRepay_info() {
        return repay_info;
    }

    public void setRepay_info(String repay_info) {
        this.repay_info = repay_info;
    }

    public int getTo_repay() {
        return to_repay;
    }

    public void setTo_repay(int to_repay) {
        this.to_repay = to_repay;
    }
}
