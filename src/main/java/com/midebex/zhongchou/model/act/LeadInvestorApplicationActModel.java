/*
 * Adds four strings (url, boxid, title and inquiry_num) to the BaseModel envelope, each null until
 * its setter runs.
 */
package com.midebex.zhongchou.model.act;

public class LeadInvestorApplicationActModel extends BaseModel
{
    private String url;
    private String boxid;
    private String title;
    /**
     * Held as text, so a caller must parse inquiry_num before treating it as a number.
     */
    private String inquiry_num;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBoxid() {
        return boxid;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInquiry_num() {
        return inquiry_num;
    }

    public void setInquiry_num(String inquiry_num) {
        this.inquiry_num = inquiry_num;
    }
}
