/*
 * Holds message counts together with a status flag and a response code, each exposed through a
 * plain getter and setter with no checks.
 */
package com.midebex.zhongchou.bean.actbean;

/**消息Bean*/
public class MessageNumberBean {

    /**
     * 公告（站内信）数:notice_count
     * <p>
     * 系统消息数:notify_count
     * <p>
     * 是否有错:status
     * <p>
     * 返回码:response_code
     */
    private String notice_count;
    private String notify_count;
    private int status;
    private int response_code;

    /**
     * The counts are Strings while status and response_code are ints, so showing or comparing a
     * count as a number needs parsing; an unset count is null, not "0".
     */
    public String getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(String notice_count) {
        this.notice_count = notice_count;
    }

    public String getNotify_count() {
        return notify_count;
    }

    public void setNotify_count(String notify_count) {
        this.notify_count = notify_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }
}
