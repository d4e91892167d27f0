/*
 * Holds an order's payment result as flat, independent fields: order id and number, deal name,
 * several int flags, pay info, two money strings, a pay_wap string and an order status. Each
 * getter returns exactly what its setter last stored, or 0 or null if that setter never ran.
 */
package com.midebex.zhongchou.model.act;

public class PayOrderActModel extends BaseModel {
	
	/**
	 * ips_bill_no_pay, show_pay_btn, is_wap and order_status are ints whose values are not checked
	 * here, and an unset one reads 0, the same as an explicit 0.
	 */
	private int ips_bill_no_pay;
	private int order_id;
	private String order_sn;
	private String deal_name;
	private int show_pay_btn;
	private String pay_info;
	private int is_wap;
	private String pay_money_format;
	/**
	 * pay_money is text, not a number, so it must be parsed before any arithmetic, and nothing
	 * keeps it in step with pay_money_format.
	 */
	private String pay_money;
	private String pay_wap;
	private int order_status;
	
	
	
	public int getIps_bill_no_pay() {
		return ips_bill_no_pay;
	}
	public void setIps_bill_no_pay(int ips_bill_no_pay) {
		this.ips_bill_no_pay = ips_bill_no_pay;
	}
	public int getOrder_id() {
		return order_id;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getDeal_name() {
		return deal_name;
	}
	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}
	public int getShow_pay_btn() {
		return show_pay_btn;
	}
	public void setShow_pay_btn(int show_pay_btn) {
		this.show_pay_btn = show_pay_btn;
	}
	public String getPay_info() {
		return pay_info;
	}
	public void setPay_info(String pay_info) {
		this.pay_info = pay_info;
	}
	public int getIs_wap() {
		return is_wap;
	}
	public void setIs_wap(int is_wap) {
		this.is_wap = is_wap;
	}
	public String getPay_money_format() {
		return pay_money_format;
	}
	public void setPay_money_format(String pay_money_format) {
		this.pay_money_format = pay_money_format;
	}
	public String getPay_money() {
		return pay_money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public String getPay_wap() {
		return pay_wap;
	}
	public void setPay_wap(String pay_wap) {
		this.pay_wap = pay_wap;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	
}
