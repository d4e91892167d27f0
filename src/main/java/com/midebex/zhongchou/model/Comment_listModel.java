/*
 * Holds one comment's author, text, image, creation time and pid as strings. It can also report
 * whether the logged-in user wrote it, using the user model held by the application.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.model.act.UcCenterActModel;

public class Comment_listModel
{
    private String user_name;
    private String content;
    private String image;
    private String create_time;
    private String pid;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /** 1 when the logged-in user wrote this comment (shown without a reply button), else 0. */
    public int getUser_NameIsEqulsLoginName() {
        UcCenterActModel user = App.getApplication().getUcCenterActModel();
        // Returns 0 when no user model is held or user_name is null. The match is exact and
        // case-sensitive: "abc" against login "abc" gives 1, "Abc" gives 0.
        return user != null && user_name != null && user_name.equals(user.getUser_name()) ? 1 : 0;
    }
}
