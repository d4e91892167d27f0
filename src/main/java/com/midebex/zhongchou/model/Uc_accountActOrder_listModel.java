/*
 * Describes one order with twenty-six fields: total_price and credit_pay as doubles; order_status,
 * is_tg, state, repay_left_time, is_success, is_refund and repay_time as ints; and Strings for
 * names, ids, content, times, memos, logistics and the delivery address. Every accessor stores or
 * returns its field unchanged, so no status, price or time is derived from another. The class is
 * Serializable, so an order can go through Java serialization.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class Uc_accountActOrder_listModel implements Serializable
{
    /**
     * A double defaulting to 0.0. Like credit_pay, it holds whatever binary floating-point value
     * is set, so 19.9 is stored as the nearest double and is not rounded here.
     */
    private double total_price;
    private double credit_pay;
    private String deal_name;
    private String id;
    /**
     * This field and the other int status fields default to 0, so an unset field reads as 0 rather
     * than null.
     */
    private int order_status;
    private String image;
    private String content;
    private int is_tg;
    private int state;
    /**
     * repay_left_time and repay_time are both ints with no unit enforced here, and values are kept
     * exactly as set, including negatives.
     */
    private int repay_left_time;
    /**
     * Unlike repay_time, pay_time is a String, so it is returned as the text that was set.
     */
    private String pay_time;
    private int is_success;
    private int is_refund;
    private int repay_time;
    /**
     * Free-text memo returned as set. support_memo is a different field and is not kept in sync
     * with it.
     */
    private String repay_memo;
    private String consignee;
    /**
     * The three logistics fields are independent Strings, so a number can be set without a company
     * or link.
     */
    private String logistics_company;
    private String logistics_number;
    private String logistics_links;
    /**
     * The delivery address is split across province, city, address, zip, mobile and consignee,
     * each set on its own with no validation.
     */
    private String province;
    private String city;
    private String address;
    private String zip;
    private String mobile;
    private String support_memo;
    /**
     * deal_id is text, separate from this order's own id, and no link between them is checked
     * here.
     */
    private String deal_id;

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getCredit_pay() {
        return credit_pay;
    }

    public void setCredit_pay(double credit_pay) {
        this.credit_pay = credit_pay;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_tg() {
        return is_tg;
    }

    public void setIs_tg(int is_tg) {
        this.is_tg = is_tg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRepay_left_time() {
        return repay_left_time;
    }

    public void setRepay_left_time(int repay_left_time) {
        this.repay_left_time = repay_left_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(int repay_time) {
        this.repay_time = repay_time;
    }

    public String getRepay_memo() {
        return repay_memo;
    }

    public void setRepay_memo(String repay_memo) {
        this.repay_memo = repay_memo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public String getLogistics_links() {
        return logistics_links;
    }

    public void setLogistics_links(String logistics_links) {
        this.logistics_links = logistics_links;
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

    public String getSupport_memo() {
        return support_memo;
    }

    public void setSupport_memo(String support_memo) {
        this.support_memo = support_memo;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }
}
