package com.midebex.zhongchou.model.act;

import java.io.Serializable;

/**
 * The mapi reply envelope every act model shares: response_code 1 means success, info and
 * show_err carry the server's message, user_login_status 0 means the session is gone. Serializable
 * because screens hand act models to each other in Intent extras.
 */
public class BaseModel implements Serializable
{
    /**
     * Every field here and in subclasses must be Serializable too, or putting a model into an
     * Intent extra fails.
     */
    private int response_code;
    private String info;
    private String show_err;
    private int status;
    /**
     * Unset ints read 0, so a reply without user_login_status looks like a lost session.
     */
    private int user_login_status;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getShow_err() {
        return show_err;
    }

    public void setShow_err(String show_err) {
        this.show_err = show_err;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_login_status() {
        return user_login_status;
    }

    public void setUser_login_status(int user_login_status) {
        this.user_login_status = user_login_status;
    }
}
