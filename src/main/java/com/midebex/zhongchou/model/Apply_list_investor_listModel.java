/*
 * Holds one investor application record as plain fields. Its getters and setters store and return
 * values unchanged, with no checks and no derived values. Amounts, share counts, times and ids are
 * kept as text, while status, button visibility and the leading-investor flag are ints.
 */
package com.midebex.zhongchou.model;

public class Apply_list_investor_listModel {

	private String investment_reason;// 说明 投资想法
	private String funding_to_help;// 说明 融资帮助

	/**
	 * The id is a String, so compare it with equals rather than ==.
	 */
	private String id;// 投资人申请订单id
	private String user_name;// 用户名
	/**
	 * Share count and money are held as text and never parsed here, so convert them before doing
	 * any arithmetic.
	 */
	private String stock_value;// 股数
	private String format_money;// 投资金额
	private String format_create_time;// 格式化后的创建时间
	private String investor_money_status_info;// 状态信息 待付款
	private String user_level_icon;// 用户等级icon
	private String introduce;// 介绍
	private String status_info;// 状态信息
	private String mobile;// 电话号码
	private String cates;// 投资相关类别
	/**
	 * An int field that is never set reads 0. For status that is the same as the unpaid code, and
	 * for is_view_button it means the buttons stay hidden.
	 */
	private int is_investor;// 是否领投
	private int status;// -1,已删除 12:草稿 13:已申请 0未支付 1:审核中,3:已打款 4:验证不通过/ 7不同意 8同意
						// 9 完成
	private int is_view_button;// 0不显示 1显示 备注 是否显示 审核 和  取消按钮
	/**
	 * Setters accept null and keep the reference as given, and a String field that is never set
	 * reads null.
	 */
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
	public String getStock_value() {
		return stock_value;
	}
	public void setStock_value(String stock_value) {
		this.stock_value = stock_value;
	}
	public String getFormat_money() {
		return format_money;
	}
	public void setFormat_money(String format_money) {
		this.format_money = format_money;
	}
	public String getFormat_create_time() {
		return format_create_time;
	}
	public void setFormat_create_time(String format_create_time) {
		this.format_create_time = format_create_time;
	}
	public String getInvestor_money_status_info() {
		return investor_money_status_info;
	}
	public void setInvestor_money_status_info(String investor_money_status_info) {
		this.investor_money_status_info = investor_money_status_info;
	}
	public String getUser_level_icon() {
		return user_level_icon;
	}
	public void setUser_level_icon(String user_level_icon) {
		this.user_level_icon = user_level_icon;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getStatus_info() {
		return status_info;
	}
	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCates() {
		return cates;
	}
	public void setCates(String cates) {
		this.cates = cates;
	}
	public int getIs_investor() {
		return is_investor;
	}
	public void setIs_investor(int is_investor) {
		this.is_investor = is_investor;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getIs_view_button() {
		return is_view_button;
	}
	public void setIs_view_button(int is_view_button) {
		this.is_view_button = is_view_button;
	}
	
}
