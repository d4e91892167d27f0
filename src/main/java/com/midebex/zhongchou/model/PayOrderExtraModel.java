/*
 * Holds extra values for paying an order in one serializable object: a bill number, a credit
 * amount, a score, a password string, a deal name, an order id, a payment value and a
 * credit-continuation flag. Each private field is reached only through a plain getter and setter
 * that store and return values without any check.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class PayOrderExtraModel implements Serializable
{
	private int ips_bill_no_pay;
    private double credit;
    private int pay_score;
    private String paypassword;
    private String deal_name;
    private String Order_id;
    private int payment;
    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public int isContinueCredit = 0;//是否继续授信  0不是  1是
	
	public int getIps_bill_no_pay() {
		return ips_bill_no_pay;
	}
	public void setIps_bill_no_pay(int ips_bill_no_pay) {
		this.ips_bill_no_pay = ips_bill_no_pay;
	}
	public double getCredit() {
		return credit;
	}
	public void setCredit(double credit) {
		this.credit = credit;
	}
	public int getPay_score() {
		return pay_score;
	}
	public void setPay_score(int pay_score) {
		this.pay_score = pay_score;
	}
	
	public String getPaypassword() {
		return paypassword;
	}
	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
	}
	public String getDeal_name() {
		return deal_name;
	}
	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}
	public String getOrder_id() {
		return Order_id;
	}
	public void setOrder_id(String order_id) {
		Order_id = order_id;
	}
	public int getPayment() {
		return payment;
	}
	public void setPayment(int payment) {
		this.payment = payment;
	}
}
