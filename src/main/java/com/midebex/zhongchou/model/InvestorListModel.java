/*
 * Holds one entry of investor data: text fields, several int status flags, a list of CatesModel
 * items and a nested InvestorOrderInfo. Each accessor stores or returns its value unchanged, with
 * no checks and no link between fields. It implements Serializable without a declared
 * serialVersionUID, so changing the set of members changes the computed identifier and older
 * serialized copies stop loading.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;
import java.util.List;

public class InvestorListModel implements Serializable{
	private String id;
	private String type;
	private String money;
	private String stock_value;
	private String status;
	private String introduce;
	private String user_id;
	/**
	 * Serializing this object needs the actual list and each CatesModel in it to be serializable,
	 * or writeObject throws NotSerializableException; an unset list stays null and getCates
	 * returns null, so iteration needs a null check.
	 */
	private List<CatesModel> cates;
	private String create_time;
	private String investment_reason;
	private String funding_to_help;
	/**
	 * investor_money_status and investor_money_status_info are set separately; neither is derived
	 * from the other, and an unset int reads as 0.
	 */
	private int investor_money_status;
	private String investor_money_status_info;
	/**
	 * order_info is null until set, so chaining getOrder_info().getId() on such an object throws
	 * NullPointerException.
	 */
	private InvestorOrderInfo order_info;
	/**
	 * is_view_button is a primitive int, so a record that never set it reports the same 0 as one
	 * that set 0 explicitly.
	 */
	private int is_view_button;
	public int getIs_view_button() {
		return is_view_button;
	}

	public void setIs_view_button(int is_view_button) {
		this.is_view_button = is_view_button;
	}

	public InvestorOrderInfo getOrder_info() {
		return order_info;
	}

	public void setOrder_info(InvestorOrderInfo order_info) {
		this.order_info = order_info;
	}

	public String getInvestor_money_status_info() {
		return investor_money_status_info;
	}

	public void setInvestor_money_status_info(String investor_money_status_info) {
		this.investor_money_status_info = investor_money_status_info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStock_value() {
		return stock_value;
	}

	public void setStock_value(String stock_value) {
		this.stock_value = stock_value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * getCates returns the stored list itself, so adding or removing items through the result
	 * changes this object, and setCates keeps the caller's list rather than a copy.
	 */
	public List<CatesModel> getCates() {
		return cates;
	}

	public void setCates(List<CatesModel> cates) {
		this.cates = cates;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getInvestment_reason() {
		return investment_reason;
	}

	public void setInvestment_reason(String investment_reason) {
		this.investment_reason = investment_reason;
	}

	public String getFunding_to_help() {
		return funding_to_help;
	}

	public void setFunding_to_help(String funding_to_help) {
		this.funding_to_help = funding_to_help;
	}

	public int getInvestor_money_status() {
		return investor_money_status;
	}

	public void setInvestor_money_status(int investor_money_status) {
		this.investor_money_status = investor_money_status;
	}

	public String getIs_partner() {
		return is_partner;
	}

	public void setIs_partner(String is_partner) {
		this.is_partner = is_partner;
	}

	public String getLeader_moban() {
		return leader_moban;
	}

	public void setLeader_moban(String leader_moban) {
		this.leader_moban = leader_moban;
	}

	public String getUser_idleader_help() {
		return user_idleader_help;
	}

	public void setUser_idleader_help(String user_idleader_help) {
		this.user_idleader_help = user_idleader_help;
	}

	public String getLeader_for_team() {
		return leader_for_team;
	}

	public void setLeader_for_team(String leader_for_team) {
		this.leader_for_team = leader_for_team;
	}

	public String getLeader_for_project() {
		return leader_for_project;
	}

	public void setLeader_for_project(String leader_for_project) {
		this.leader_for_project = leader_for_project;
	}

	private String is_partner;
	private String leader_moban;
	private String user_idleader_help;
	private String leader_for_team;
	private String leader_for_project;
	public String getSend_type() {
		return send_type;
	}

	public void setSend_type(String send_type) {
		this.send_type = send_type;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public String getDetailed_information() {
		return detailed_information;
	}

	public void setDetailed_information(String detailed_information) {
		this.detailed_information = detailed_information;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPay_end_time() {
		return pay_end_time;
	}

	public void setPay_end_time(String pay_end_time) {
		this.pay_end_time = pay_end_time;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getDeal_name() {
		return deal_name;
	}

	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}

	public String getDeal_image() {
		return deal_image;
	}

	public void setDeal_image(String deal_image) {
		this.deal_image = deal_image;
	}

	private String send_type;
	/**
	 * deal_id, deal_name and deal_image are held by value; nothing keeps deal_name in step with
	 * order_info's own deal_name, so the two can differ.
	 */
	private String deal_id;
	private String detailed_information;
	private String end_time;
	private String pay_end_time;
	private String begin_time;
	private String deal_name;
	private String deal_image;
}
