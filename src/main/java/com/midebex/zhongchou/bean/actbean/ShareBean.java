/*
 * Four share-related String fields with getters only; since nothing in the class assigns them,
 * each returns null unless reflection has filled it.
 */
package com.midebex.zhongchou.bean.actbean;

public class ShareBean {
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }
}
