/*
 * Holds eleven values about one person: image, user_name, identify_name, create_time, leader_help,
 * leader_for_team, leader_for_project, money and user_level_icon as Strings, and is_partner and
 * is_investor as ints. Each field has one getter and one setter that store and return it
 * unchanged, with no checks and no derived values.
 */
package com.midebex.zhongchou.model;

public class LeaderInfoModel
{
    private String image;
    private String user_name;
    private String identify_name;
    private String create_time;
    /**
     * An int, so it reads 0 until set. Nothing here limits it to 0 or 1, so any int that is set is
     * kept.
     */
    private int is_partner;
    /**
     * This field and the two leader_for fields below are free text, returned exactly as set,
     * including null or empty.
     */
    private String leader_help;
    private String leader_for_team;
    private String leader_for_project;
    /**
     * A String, not a number, so an amount such as "5000" is kept as text and its reader must
     * parse it.
     */
    private String money;
    private String user_level_icon;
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

    public String getIdentify_name() {
        return identify_name;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(int is_partner) {
        this.is_partner = is_partner;
    }

    public String getLeader_help() {
        return leader_help;
    }

    public void setLeader_help(String leader_help) {
        this.leader_help = leader_help;
    }

    public String getLeader_for_team() {
        return leader_for_team;
    }

    public void setLeader_for_team(String leader_for_team) {
        this.leader_for_team = leader_for_team;
    }

    public String getLeader_for_project() {
        return leader_for_project;
    }

    public void setLeader_for_project(String leader_for_project) {
        this.leader_for_project = leader_for_project;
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
