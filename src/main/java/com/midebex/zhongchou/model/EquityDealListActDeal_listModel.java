/*
 * Holds one entry of an equity deal listing as plain values; each field is written and read only
 * through its own setter and getter, with no checks, conversion or logic linking one field to
 * another. It is Serializable with a fixed serialVersionUID, so adding or removing fields does not
 * by itself make older serialized copies fail to load with InvalidClassException.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class EquityDealListActDeal_listModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private int type;
	private String name;
	private String image;
	private String invote_money;
	/**
	 * percent is an int with no range check here, so values below 0 or above 100 are stored and
	 * returned exactly as given.
	 */
	private int percent;
	private String gen_num;
	private String xun_num;
	/**
	 * Raw amounts such as invote_money, invote_mini_money and limit_price are separate strings
	 * from these display forms; setting one never updates its partner, so whoever fills the object
	 * must set both from the same value or they will disagree.
	 */
	private String invote_money_formate;
	private String invote_mini_money_format;
	private String limit_price_format;

	public String getInvote_money_formate() {
		return invote_money_formate;
	}

	public void setInvote_money_formate(String invote_money_formate) {
		this.invote_money_formate = invote_money_formate;
	}

	public String getInvote_mini_money_format() {
		return invote_mini_money_format;
	}

	public void setInvote_mini_money_format(String invote_mini_money_format) {
		this.invote_mini_money_format = invote_mini_money_format;
	}

	public String getLimit_price_format() {
		return limit_price_format;
	}

	public void setLimit_price_format(String limit_price_format) {
		this.limit_price_format = limit_price_format;
	}

	private String person;
	private String limit_price;
	private String invote_mini_money;
	private String equity_status_expression;
	/**
	 * An object whose status is never set keeps the int default 0, so it reads the same as the
	 * first code listed beside the field; equity_status_expression is separate text and is not
	 * derived from this number.
	 */
	private int equity_status;// 0 未开始，1正在众筹 2 已结束

	public int getEquity_status() {
		return equity_status;
	}

	public void setEquity_status(int equity_status) {
		this.equity_status = equity_status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getInvote_money() {
		return invote_money;
	}

	public void setInvote_money(String invote_money) {
		this.invote_money = invote_money;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public String getGen_num() {
		return gen_num;
	}

	public void setGen_num(String gen_num) {
		this.gen_num = gen_num;
	}

	public String getXun_num() {
		return xun_num;
	}

	public void setXun_num(String xun_num) {
		this.xun_num = xun_num;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getLimit_price() {
		return limit_price;
	}

	public void setLimit_price(String limit_price) {
		this.limit_price = limit_price;
	}

	public String getInvote_mini_money() {
		return invote_mini_money;
	}

	public void setInvote_mini_money(String invote_mini_money) {
		this.invote_mini_money = invote_mini_money;
	}

	public String getEquity_status_expression() {
		return equity_status_expression;
	}

	public void setEquity_status_expression(String equity_status_expression) {
		this.equity_status_expression = equity_status_expression;
	}
}
