/*
 * Holds a single pay_wap string, null until set, behind a plain getter and setter.
 */
package com.midebex.zhongchou.model.act;

/**
 * 用户充值 里点击在线支付返回的 pay_wap
 */
public class RecordGoPayModel extends BaseModel {

	private String pay_wap;

	public String getPay_wap() {
		return pay_wap;
	}

	public void setPay_wap(String pay_wap) {
		this.pay_wap = pay_wap;
	}

}
