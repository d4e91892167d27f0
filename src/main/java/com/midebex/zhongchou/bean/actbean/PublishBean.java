/*
 * Holds the result of a publish action: overall status and response code, an image status with its
 * text, and a general info message, all kept as plain fields with pass-through accessors.
 */
package com.midebex.zhongchou.bean.actbean;

/**
 * 发表结果
 */
public class PublishBean {

    /**
     * 图片信息img_info：
     * <p>
     * 图片状态img_status：
     * <p>
     * 信息描述 info： 后台信息
     * <p>
     * 返回码response_code
     * <p>
     * 是否有错status：
     */
    private int response_code;
    private String img_info;
    /**
     * img_status is kept apart from the overall status, so the image outcome and the overall
     * outcome are read separately; both are 0 when unset.
     */
    private int img_status;
    private String info;
    private int status;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getImg_info() {
        return img_info;
    }

    public void setImg_info(String img_info) {
        this.img_info = img_info;
    }

    public int getImg_status() {
        return img_status;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
