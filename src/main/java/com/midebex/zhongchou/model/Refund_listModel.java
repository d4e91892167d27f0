/*
 * Describes one refund entry with eleven String values (title, format_amount, requestNo,
 * code_info, create_time, money, status_info, reply_memo, deal_name, pay_type_info and id) and one
 * int status. Every accessor stores or returns its field unchanged, so no value is derived from
 * another. Related pairs such as money and format_amount are set by separate calls, and nothing
 * here keeps them in step.
 */
package com.midebex.zhongchou.model;

public class Refund_listModel
{
    private String title;
    /**
     * A second, text form of an amount alongside money, and the two are set by separate calls.
     */
    private String format_amount;
    /**
     * The only camelCase field, so its accessors are getRequestNo and setRequestNo rather than an
     * underscored name.
     */
    private String requestNo;
    private String code_info;
    private String create_time;
    private String money;
    private String status_info;
    private String reply_memo;
    private String deal_name;
    private String pay_type_info;
    /**
     * An int defaulting to 0. status_info is a separate String and is not derived from it.
     */
    private int status;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat_amount() {
        return format_amount;
    }

    public void setFormat_amount(String format_amount) {
        this.format_amount = format_amount;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getCode_info() {
        return code_info;
    }

    public void setCode_info(String code_info) {
        this.code_info = code_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public String getReply_memo() {
        return reply_memo;
    }

    public void setReply_memo(String reply_memo) {
        this.reply_memo = reply_memo;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getPay_type_info() {
        return pay_type_info;
    }

    public void setPay_type_info(String pay_type_info) {
        this.pay_type_info = pay_type_info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
