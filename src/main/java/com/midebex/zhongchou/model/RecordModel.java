/*
 * Holds one record of money, create_time and id as Strings plus an is_paid int, all passed through
 * plain accessors.
 */
package com.midebex.zhongchou.model;

public class RecordModel
{
    private String money;
    private String create_time;
    /**
     * Stored as an int that defaults to 0. No range is enforced, so any int that is set is kept.
     */
    private int is_paid;
    private String id;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
