/*
 * Holds the detail view of one equity project, with fields stored as received and read back
 * through plain accessors. The only setter with a side effect is setEquity_status, which stores
 * the code and picks the corner and progress-bar drawables from it, using the same mapping as the
 * list model. Everything else, including limit_price, limit_price_format and remain_days, is
 * returned exactly as stored, and no formatting is done here.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.R;

public class EquityDealInfoActModel {

	// ips 充值订单id ips_bill_no=0 未进行支付
	private int ips_bill_no;
	// ips 支付订单id(订单id 跟充值订单id一样)
	private int ips_bill_no_pay;

	// 股权颜色
	private int equity_color = R.drawable.layer_gray_corner;

	/**
	 * Orange is only the starting progress-bar drawable; setEquity_status replaces it for codes 0
	 * to 4 and never chooses orange.
	 */
	private int equity_pb_color = R.drawable.pb_orange_item_project;

	// 发起人会员id
	private int user_id;
	// 是否还有其他项目
	private int has_another_project;

	private String id;

	private String name;

	private String tags;

	// 所在城市
	private String city;

	// 所在省份
	private String province;

	// 会员名
	private String user_name;

	// 股权状态
	private String equity_status_expression;

	// 股权最低金额 格式化
	private String limit_price_format;

	// 投筹资产
	private String invote_money;

	// 本次筹资资产
	private String total_virtual_price;

	// 跟投数量
	private String gen_num;

	// 众投数量
	private String xun_num;

	// 股权最低金额
	private String limit_price;

	// 评论数量
	private String comment_count;

	// 众筹截止日期
	private String end_time;

	// 公司名称
	private String business_name;

	// 公司地址
	private String business_address;

	private String person;

	private String image;

	// 80 进入详情默认显示 可为空
	private String description;

	private String description_ios;

	// 宣传视频 sdk 播放传递这个参数
	private String vedio;

	// 视频优酷 网址
	private String source_vedio;

	private String business_create_time;

	private String business_employee_num;

	// 转让股份
	private double transfer_share;

	// 已售出股权百分比
	private double percent;

	// 剩余天数
	private int remain_days;

	// 转让说明
	private String business_descripe;

	// 1完成前（进行中、筹资失败）2筹资已完成
	private int project_step;

	// 股权状态 0正常 1进行中 2 筹资失败 3 已完成 4已结束
	private int equity_status;

	private String business_pay_type;

	// select a.name as cate
	private String cate;

	/**
	 * project_step is stored separately from equity_status, and setting one does not change the
	 * other.
	 */
	public int getProject_step() {
		return project_step;
	}

	public void setProject_step(int project_step) {
		this.project_step = project_step;
	}

	public String getBusiness_descripe() {
		return business_descripe;
	}

	public void setBusiness_descripe(String business_descripe) {
		this.business_descripe = business_descripe;
	}

	public double getTransfer_share() {
		return transfer_share;
	}

	public void setTransfer_share(double transfer_share) {
		this.transfer_share = transfer_share;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public String getBusiness_address() {
		return business_address;
	}

	public void setBusiness_address(String business_address) {
		this.business_address = business_address;
	}

	public String getBusiness_create_time() {
		return business_create_time;
	}

	public void setBusiness_create_time(String business_create_time) {
		this.business_create_time = business_create_time;
	}

	public String getBusiness_employee_num() {
		return business_employee_num;
	}

	public void setBusiness_employee_num(String business_employee_num) {
		this.business_employee_num = business_employee_num;
	}

	public int getHas_another_project() {
		return has_another_project;
	}

	public void setHas_another_project(int has_another_project) {
		this.has_another_project = has_another_project;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getInvote_money() {
		return invote_money;
	}

	public void setInvote_money(String invote_money) {
		this.invote_money = invote_money;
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

	/**
	 * Returns the raw text, unlike the list model's getter of the same name, which rounds it; the
	 * same value can therefore read differently in the two models.
	 */
	public String getLimit_price() {
		return limit_price;
	}

	public void setLimit_price(String limit_price) {
		this.limit_price = limit_price;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getBusiness_pay_type() {
		return business_pay_type;
	}

	public void setBusiness_pay_type(String business_pay_type) {
		this.business_pay_type = business_pay_type;
	}

	public String getSource_vedio() {
		return source_vedio;
	}

	public void setSource_vedio(String source_vedio) {
		this.source_vedio = source_vedio;
	}

	public String getVedio() {
		return vedio;
	}

	public void setVedio(String vedio) {
		this.vedio = vedio;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription_ios() {
		return description_ios;
	}

	public void setDescription_ios(String description_ios) {
		this.description_ios = description_ios;
	}

	public int getRemain_days() {
		return remain_days;
	}

	/**
	 * Stores the number only; no day-unit string is built here, unlike the list model.
	 */
	public void setRemain_days(int remain_days) {
		this.remain_days = remain_days;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getTotal_virtual_price() {
		return total_virtual_price;
	}

	public void setTotal_virtual_price(String total_virtual_price) {
		this.total_virtual_price = total_virtual_price;
	}

	/**
	 * A double here, while the list model keeps percent as an int, so fractions such as 37.5 are
	 * kept.
	 */
	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getEquity_status_expression() {
		return equity_status_expression;
	}

	public void setEquity_status_expression(String equity_status_expression) {
		this.equity_status_expression = equity_status_expression;
	}

	/**
	 * Reads the drawable chosen by the last setEquity_status call with a code from 0 to 4, or the
	 * gray default before that; there is no setter.
	 */
	public int getEquity_color() {
		return equity_color;
	}

	public int getEquity_pb_color() {
		return equity_pb_color;
	}

	/**
	 * Kept apart from limit_price; nothing here derives one from the other.
	 */
	public String getLimit_price_format() {
		return limit_price_format;
	}

	public void setLimit_price_format(String limit_price_format) {
		this.limit_price_format = limit_price_format;
	}

	public int getIps_bill_no_pay() {
		return ips_bill_no_pay;
	}

	public void setIps_bill_no_pay(int ips_bill_no_pay) {
		this.ips_bill_no_pay = ips_bill_no_pay;
	}

	public int getIps_bill_no() {
		return ips_bill_no;
	}

	/**
	 * An unset ips_bill_no stays 0, the value the field comment gives for no payment made.
	 */
	public void setIps_bill_no(int ips_bill_no) {
		this.ips_bill_no = ips_bill_no;
	}

	public int getEquity_status() {
		return equity_status;
	}

	/**
	 * Stores the code before recoloring: 0 and 2 select the gray pair, 1 the green pair, and 3 and
	 * 4 the blue pair.
	 */
	public void setEquity_status(int equity_status) {
		this.equity_status = equity_status;

		switch (equity_status) {

		case 0:
			equity_color = R.drawable.layer_gray_corner;
			equity_pb_color = R.drawable.pb_gray_item_project;
			break;
		case 1:
			equity_color = R.drawable.layer_green_corner;
			equity_pb_color = R.drawable.pb_green_item_project;
			break;

		case 2:
			equity_color = R.drawable.layer_gray_corner;
			equity_pb_color = R.drawable.pb_gray_item_project;
			break;
		case 3:
			equity_color = R.drawable.layer_blue_corner;
			equity_pb_color = R.drawable.pb_blue_item_project;
			break;
		case 4:
			equity_color = R.drawable.layer_blue_corner;
			equity_pb_color = R.drawable.pb_blue_item_project;
			break;

		// Any other code keeps the drawables from the previous call, or the defaults if no call
		// has matched.
		default:
			break;

		}
	}

	/**
	 * user_id is an int here but a String in the list model, so a value copied between them needs
	 * converting.
	 */
	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
