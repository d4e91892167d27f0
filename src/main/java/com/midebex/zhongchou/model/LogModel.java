/*
 * Holds a user_name, a log_info text and an image String, each null until set and returned exactly
 * as stored.
 */
package com.midebex.zhongchou.model;

public class LogModel
{
    private String user_name;
    private String log_info;
    /**
     * Kept as a plain String, and nothing here loads or checks it.
     */
    private String image;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLog_info() {
        return log_info;
    }

    public void setLog_info(String log_info) {
        this.log_info = log_info;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
