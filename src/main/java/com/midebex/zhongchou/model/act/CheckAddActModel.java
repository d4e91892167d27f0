/*
 * BaseModel response that adds an acct_url string and an investor status int, and keeps its own
 * status field.
 */
package com.midebex.zhongchou.model.act;

public class CheckAddActModel extends BaseModel{
    private String acct_url;
    private int status;

    public String getAcct_url() {
        return acct_url;
    }

    public void setAcct_url(String acct_url) {
        this.acct_url = acct_url;
    }
    private int user_investor_status;

	public int getUser_investor_status() {
		return user_investor_status;
	}

	public void setUser_investor_status(int user_investor_status) {
		this.user_investor_status = user_investor_status;
	}
	
	/**
	 * Overrides the inherited status accessors, so reads and writes through a BaseModel reference
	 * use the field declared here.
	 */
	@Override
	public int getStatus() {
		return status;
	}
	@Override
    public void setStatus(int status) {
        this.status = status;
    }

}
