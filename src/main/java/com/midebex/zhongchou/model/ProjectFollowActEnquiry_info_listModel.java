/*
 * Holds one entry of seven values (image, user_name, create_time, investment_reason, money,
 * user_level_icon and is_investor), each behind a getter and setter that pass the value through
 * unchanged.
 */
package com.midebex.zhongchou.model;

public class ProjectFollowActEnquiry_info_listModel
{
    private String image;
    private String user_name;
    private String create_time;
    /**
     * Free text kept as given, with no length limit or trimming applied here.
     */
    private String investment_reason;
    /**
     * Kept as a String, so an amount is not rounded or reformatted: "1,000" stays "1,000".
     */
    private String money;
    private String user_level_icon;
    /**
     * An int that defaults to 0, and any value set is stored as is.
     */
    private int is_investor;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getInvestment_reason() {
        return investment_reason;
    }

    public void setInvestment_reason(String investment_reason) {
        this.investment_reason = investment_reason;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUser_level_icon() {
        return user_level_icon;
    }

    public void setUser_level_icon(String user_level_icon) {
        this.user_level_icon = user_level_icon;
    }

    public int getIs_investor() {
        return is_investor;
    }

    public void setIs_investor(int is_investor) {
        this.is_investor = is_investor;
    }
}
