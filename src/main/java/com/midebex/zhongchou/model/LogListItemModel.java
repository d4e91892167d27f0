/*
 * Holds one log line: log_info, log_time, point, money and score, all Strings with a plain getter
 * and setter each.
 */
package com.midebex.zhongchou.model;

public class LogListItemModel
{
    private String log_info;
    private String log_time;
    /**
     * Point, money and score are all text here, so a value such as "-20" keeps its sign and format
     * exactly as set, and summing them needs parsing.
     */
    private String point;
    private String money;
    private String score;

    public String getLog_info() {
        return log_info;
    }

    public void setLog_info(String log_info) {
        this.log_info = log_info;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
