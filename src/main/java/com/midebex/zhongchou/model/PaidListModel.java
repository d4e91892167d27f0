/*
 * Holds one payment log entry as four display strings with plain accessors; it does no formatting
 * or parsing and is not Serializable.
 */
package com.midebex.zhongchou.model;

public class PaidListModel {
	private String format_money;// 支付金额
	/**
	 * pay_type codes are text, so match them with equals, e.g. "2".equals(getPay_type()); log_info
	 * is set separately and not derived from the code.
	 */
	private String pay_type;// 支付方式 0 银行卡，1余额，2 微信, 3信用额度，4积分
	private String format_create_time; // 创建时间
	private String log_info;// 日志信息，如 支付宝， 余额 等

	public String getLog_info() {
		return log_info;
	}

	public void setLog_info(String log_info) {
		this.log_info = log_info;
	}

	/**
	 * 支付金额 例如 格式为：+30000.00（存在小数点后两位）
	 */
	public String getFormat_money() {
		return format_money;
	}

	public void setFormat_money(String format_money) {
		this.format_money = format_money;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getFormat_create_time() {
		return format_create_time;
	}

	public void setFormat_create_time(String format_create_time) {
		this.format_create_time = format_create_time;
	}
}
