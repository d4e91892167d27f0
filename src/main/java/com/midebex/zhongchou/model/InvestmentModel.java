/*
 * Holds one equity investment record as text fields plus one int flag, each reached through a
 * plain getter and setter with no checks or conversion. It implements Serializable without
 * declaring serialVersionUID, so the runtime derives one from the class structure, and adding or
 * removing a member changes it and makes previously serialized copies fail to load with
 * InvalidClassException.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

/**
 * 股权投资model
 */
public class InvestmentModel implements Serializable {
	/**
	 * to_repay is a primitive int, so a record whose value was never set reports 0; repay_info is
	 * set separately and is not derived from it.
	 */
	private int to_repay;
	public int getTo_repay() {
		return to_repay;
	}

	public void setTo_repay(int to_repay) {
		this.to_repay = to_repay;
	}

	private String id;
	private String user_name;
	/**
	 * The format_* fields hold display text apart from raw values such as stock_value; setting one
	 * never updates the other.
	 */
	private String format_investment_stock_value;
	private String format_deal_price;
	private String repay_info;
	private String order_status_info;
	private String format_pay_time;
	private String transfer_share;
	private String stock_value;
	private String user_stock;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getFormat_investment_stock_value() {
		return format_investment_stock_value;
	}

	public void setFormat_investment_stock_value(
			String format_investment_stock_value) {
		this.format_investment_stock_value = format_investment_stock_value;
	}

	public String getFormat_deal_price() {
		return format_deal_price;
	}

	public void setFormat_deal_price(String format_deal_price) {
		this.format_deal_price = format_deal_price;
	}

	public String getRepay_info() {
		return repay_info;
	}

	public void setRepay_info(String repay_info) {
		this.repay_info = repay_info;
	}

	public String getOrder_status_info() {
		return order_status_info;
	}

	public void setOrder_status_info(String order_status_info) {
		this.order_status_info = order_status_info;
	}

	public String getFormat_pay_time() {
		return format_pay_time;
	}

	public void setFormat_pay_time(String format_pay_time) {
		this.format_pay_time = format_pay_time;
	}

	public String getTransfer_share() {
		return transfer_share;
	}

	public void setTransfer_share(String transfer_share) {
		this.transfer_share = transfer_share;
	}

	public String getStock_value() {
		return stock_value;
	}

	public void setStock_value(String stock_value) {
		this.stock_value = stock_value;
	}

	public String getUser_stock() {
		return user_stock;
	}

	public void setUser_stock(String user_stock) {
		this.user_stock = user_stock;
	}

}
