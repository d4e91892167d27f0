/*
 * Holds the order details of one investment as text fields and one int flag, each behind a plain
 * getter and setter with no checks, conversion or link between fields. It is Serializable with no
 * declared serialVersionUID, so any change to its members changes the computed identifier and
 * older serialized copies no longer load.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class InvestorOrderInfo implements Serializable {
	private String id; // 投资编号
	private String deal_name; // 投资名称
	private String transfer_share; // 投资股权(这个为“转让股权比例(%)”)
	private String user_stock; // 投资后占股(这个为“结算后占股(%)”)
	private String stock_value; // 项目估值
	private String total_price; // 投资金额
	/**
	 * order_status holds its codes as text, so comparisons must match that text exactly:
	 * "1".equals("1.0") is false, while Double.parseDouble("1.0") == 1.0 holds.
	 */
	private String order_status; // 支付状态 0.0：未支付，1.0：已支付
	private String order_status_info; // 支付状态描述
	/*
	 * （只支持一笔投资一次还款的情况，对跟投不适用）
	 * "待还款","准备还款中","逾期未还款","已还款","分批还款中","提前还款中","提前还款","已结清"等
	 */
	private String repay_status_info;
	private String pay_time; // 投资支付时间
	/* 以下参数只有在订单支付成功之前生效 */
	private String credit_pay; // 用户使用信用额度
	/**
	 * Each format_* field is set separately from its raw counterpart, so credit_pay and
	 * format_credit_pay disagree if only one of them is updated.
	 */
	private String format_credit_pay; // 用户使用信用额度-格式化
	private String score;// 用户使用积分
	private String score_money;// 用户使用积分的抵现金额
	private String format_score_money;// 积分抵现融云币-格式化
	/**
	 * An unset is_tg stays at the int default 0, the first of the codes listed beside it.
	 */
	private int is_tg; // 是否是跟投 0否 1是
	private String online_pay;// 用户使用融云币
	private String format_online_pay; // 用户使用融云币-格式化

	public int getIs_tg() {
		return is_tg;
	}

	public void setIs_tg(int is_tg) {
		this.is_tg = is_tg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeal_name() {
		return deal_name;
	}

	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}

	public String getTransfer_share() {
		return transfer_share;
	}

	public void setTransfer_share(String transfer_share) {
		this.transfer_share = transfer_share;
	}

	public String getUser_stock() {
		return user_stock;
	}

	public void setUser_stock(String user_stock) {
		this.user_stock = user_stock;
	}

	public String getStock_value() {
		return stock_value;
	}

	public void setStock_value(String stock_value) {
		this.stock_value = stock_value;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getOrder_status_info() {
		return order_status_info;
	}

	public void setOrder_status_info(String order_status_info) {
		this.order_status_info = order_status_info;
	}

	public String getRepay_status_info() {
		return repay_status_info;
	}

	public void setRepay_status_info(String repay_status_info) {
		this.repay_status_info = repay_status_info;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getCredit_pay() {
		return credit_pay;
	}

	public void setCredit_pay(String credit_pay) {
		this.credit_pay = credit_pay;
	}

	public String getFormat_credit_pay() {
		return format_credit_pay;
	}

	public void setFormat_credit_pay(String format_credit_pay) {
		this.format_credit_pay = format_credit_pay;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore_money() {
		return score_money;
	}

	public void setScore_money(String score_money) {
		this.score_money = score_money;
	}

	public String getFormat_score_money() {
		return format_score_money;
	}

	public void setFormat_score_money(String format_score_money) {
		this.format_score_money = format_score_money;
	}

	public String getOnline_pay() {
		return online_pay;
	}

	public void setOnline_pay(String online_pay) {
		this.online_pay = online_pay;
	}

	public String getFormat_online_pay() {
		return format_online_pay;
	}

	public void setFormat_online_pay(String format_online_pay) {
		this.format_online_pay = format_online_pay;
	}
}
