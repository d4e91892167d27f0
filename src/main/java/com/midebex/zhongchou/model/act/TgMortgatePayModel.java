/*
 * Carries one dp_url string beside the inherited BaseModel fields; it is null until set.
 */
package com.midebex.zhongchou.model.act;

public class TgMortgatePayModel extends BaseModel
{
    private String dp_url;

    public String getDp_url() {
        return dp_url;
    }

    public void setDp_url(String dp_url) {
        this.dp_url = dp_url;
    }
}
