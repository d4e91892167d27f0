/*
 * Holds ips_money as a String that is null until set, so it must be parsed before use as a number.
 */
package com.midebex.zhongchou.model.act;

/**
 * 托管账户余额 Model
 */
public class TgMoneyActModel extends BaseModel {

	private String ips_money;

	public String getIps_money() {
		return ips_money;
	}

	public void setIps_money(String ips_money) {
		this.ips_money = ips_money;
	}

}
