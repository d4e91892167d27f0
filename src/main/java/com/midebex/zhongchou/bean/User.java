/*
 * Mutable holder for a token, an int id, pwd, headimg and name; unlike the other beans here its
 * fields have setters, so code can build or change it directly, and id reads 0 until setId is
 * called.
 */
package com.midebex.zhongchou.bean;

public class User {
    private String token;
    private int id;
    private String pwd;
    private String headimg;
    private String name;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
