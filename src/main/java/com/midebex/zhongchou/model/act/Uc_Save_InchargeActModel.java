/*
 * Adds two strings, pay_type and pay_wap, to the BaseModel envelope; both stay null until their
 * setters run.
 */
package com.midebex.zhongchou.model.act;

public class Uc_Save_InchargeActModel extends BaseModel
{
    private String pay_type;
    private String pay_wap;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_wap() {
        return pay_wap;
    }

    public void setPay_wap(String pay_wap) {
        this.pay_wap = pay_wap;
    }
}
