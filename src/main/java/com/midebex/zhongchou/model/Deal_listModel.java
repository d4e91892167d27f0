/*
 * Holds one crowdfunding project entry as a serializable bean, with most fields stored as received
 * and read back through plain accessors. A few setters derive extra state as they store a value:
 * status and equity_status choose the corner and progress-bar drawables, deal_status chooses the
 * badge image, and the day, percent and amount setters build display strings with a unit suffix.
 * The getters for limit_price and support_amount format the stored text on every read instead of
 * returning it. Derived fields change only when their source setter runs, so whichever runs last
 * between a source setter and its matching format setter decides what the format getter returns.
 */
package com.midebex.zhongchou.model;

import android.text.TextUtils;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.utils.SDTypeParseUtil;

import java.io.Serializable;

/**
 * Implements Serializable, so every non-transient field, including the drawable resource ids
 * picked by the status setters, travels with an instance when it is serialized.
 */
public class Deal_listModel implements Serializable {

	private String fid;

	private String sort;
	// 开始时间
	private String begin_time;
	// 股权状态 0正常 1进行中 2 筹资失败 3 已完成 4已结束
	private int equity_status;

	// 股权状态
	private String equity_status_expression;

	/**
	 * Starts as the gray corner drawable and is replaced only by setEquity_status for codes 0 to
	 * 4; no setter writes it directly.
	 */
	private int equity_color = R.drawable.layer_gray_corner;

	/**
	 * Orange is only the initial progress-bar drawable: no case in setEquity_status picks it, so
	 * it stays only while that setter has not been called with a code from 0 to 4.
	 */
	private int equity_pb_color = R.drawable.pb_orange_item_project;

	// 页面配色进行中绿色 已完成蓝色 众筹失败灰色
	private int color = R.drawable.layer_gray_corner;
	/**
	 * Like equity_pb_color, this starts orange and becomes gray, green or blue only through
	 * setStatus; setColor changes color but never this field.
	 */
	private int pb_color = R.drawable.pb_orange_item_project;

	// 众筹状态 0众筹开始 1众筹结束
	private int zhuangtai;
	// 股权最低金额
	private String limit_price;

	// 股权最低金额 格式
	private String limit_price_format;

	// ips 充值订单id
	private int ips_bill_no;
	// ips 支付订单id(订单id 跟充值订单id一样)
	private int ips_bill_no_pay;

	// ----------------股权---------------------

	private String user_level;

	// 合同 横版 条形码 地址
	private String biref_url;

	// 投筹资产
	private String invote_money;

	// 投筹资产 格式化
	private String invote_money_format;

	// 本次筹资资产
	private String total_virtual_price;

	// 本次筹资资产 格式化
	private String total_virtual_price_format;

	// 投筹股份
	private String invote_num;

	// 最低投筹 额度
	private String invote_mini_money;

	// 最低投筹额度 格式化
	private String invote_mini_money_format;

	// xun_num 众投数量
	private String xun_num;

	// person 股东人数 ，估值金额
	private String person;

	// gen_num 跟投数量
	private String gen_num;

	// 关注计数
	private String focus_count;

	// 城市
	private String city;

	// 省份
	private String province;

	// 是否支持打印发票 0 否 1支持
	private String is_support_print;

	// 80 进入详情默认显示 可为空
	private String description_1;

	private String is_delete;

	private String success_time;

	// 筹资时间间隔
	private String deal_days;

	// 项目状态 1-8 决定角标图片
	private int deal_status;

	// 发起人真实姓名
	private String user_name;

	public String getBiref_url() {
		return biref_url;
	}

	public void setBiref_url(String biref_url) {
		this.biref_url = biref_url;
	}

	// 其他状态 数字如：0.0.1.1 （四位数中的前两位数大于0则成功失败，后两位数大于0则进行中，都为0则未开始）
	private String status_expression;

	public String getStatus_expression() {
		return status_expression;
	}

	public void setStatus_expression(String status_expression) {
		this.status_expression = status_expression;
	}

	// 众筹进展状态及文字描述
	private String deal_status_expression;

	// 分期付款 每期日志总数
	private String log_count;

	public String getInvote_money_format() {
		return invote_money_format;
	}

	public void setInvote_money_format(String invote_money_format) {
		this.invote_money_format = invote_money_format;
	}

	// 距离项目开始时间
	private long left_begin_time;

	public long getLeft_begin_time() {
		return left_begin_time;
	}

	public void setLeft_begin_time(long left_begin_time) {
		this.left_begin_time = left_begin_time;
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

	public void setIps_bill_no(int ips_bill_no) {
		this.ips_bill_no = ips_bill_no;
	}

	/**
	 * Returns 0 until setDeal_status has been given a value from 1 to 8, since that switch is the
	 * only place image_status is written.
	 */
	public int getImage_status() {
		return image_status;
	}

	// 项目状态角标图片资源
	private int image_status;

	public int getDeal_status() {
		return deal_status;
	}

	/**
	 * Picks the badge drawable before storing the status, e.g. 3 selects image_deal_status_3.
	 * Values outside 1 to 8 still store deal_status but leave image_status as an earlier call set
	 * it, so calling with 2 and then 9 keeps the badge for 2 while getDeal_status returns 9.
	 */
	public void setDeal_status(int deal_status) {
		switch (deal_status) {
		case 1:
			image_status = R.drawable.image_deal_status_1;
			break;
		case 2:
			image_status = R.drawable.image_deal_status_2;
			break;
		case 3:
			image_status = R.drawable.image_deal_status_3;
			break;
		case 4:
			image_status = R.drawable.image_deal_status_4;
			break;

		case 5:
			image_status = R.drawable.image_deal_status_5;
			break;

		case 6:
			image_status = R.drawable.image_deal_status_6;
			break;
		case 7:
			image_status = R.drawable.image_deal_status_7;
			break;

		case 8:
			image_status = R.drawable.image_deal_status_8;
			break;

		default:
			break;
		}
		this.deal_status = deal_status;
	}

	public String getDeal_status_expression() {
		return deal_status_expression;
	}

	public void setDeal_status_expression(String deal_status_expression) {
		this.deal_status_expression = deal_status_expression;
	}

	public String getTotal_virtual_price_format() {
		return total_virtual_price_format;
	}

	public void setTotal_virtual_price_format(String total_virtual_price_format) {
		this.total_virtual_price_format = total_virtual_price_format;
	}

	public String getInvote_num() {
		return invote_num;
	}

	public void setInvote_num(String invote_num) {
		this.invote_num = invote_num;
	}

	public String getTotal_virtual_price() {
		return total_virtual_price;
	}

	public void setTotal_virtual_price(String total_virtual_price) {
		this.total_virtual_price = total_virtual_price;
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

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getInvote_mini_money() {
		return invote_mini_money;
	}

	public void setInvote_mini_money(String invote_mini_money) {
		this.invote_mini_money = invote_mini_money;
	}

	// 本地计算的期限
	private String num_days_format;

	// 本地计算的支持金额
	private String support_amount_format;

	// 本地算出来的距离开始时间
	private String left_days_format;
	// 本地算好的剩余天数
	private String remain_days_format;

	// 本地算好的百分比
	private String percent_format;
	// 距离项目开始的天数
	private String left_days;
	// 项目剩余天数
	private int remain_days;

	// 百分比
	private int percent;

	// 项目名称
	private String name;

	// 项目编号
	private String id;

	// 发起人会员ID 正常项目要跳转个人信息页
	private String user_id;

	// select count(user_id) as support_count
	private String support_count;

	// a.brief
	private String brief;
	// 标签
	private String tags;
	// a.support_amount
	private String support_amount;

	// a.pay_amount
	private String pay_amount;
	// a.is_recommend
	private String is_recommend;
	// a.view_count
	private String view_count;

	// a.delivery_fee_amount
	private String delivery_fee_amount;
	// tmp.num_days
	private String num_days;

	// a.cate_id
	private String cate_id;
	// a.pay_radio
	private String pay_radio;

	private String comment_count;
	private String content;
	private String create_time;
	private String end_time;
	private String image;
	private int is_edit;
	private int is_effect;
	private String is_has_send_success;
	private int is_success;
	private String name_match;
	private String name_match_row;
	private String seo_description;
	private String seo_keyword;
	private String seo_title;
	private String source_vedio;
	private String tags_match;
	private String tags_match_row;
	private String vedio;

	// -1 筹资失败 2筹资成功 0, 3
	private int type;

	/**
	 * Written only through setStatus, which also recolors color and pb_color from the same value.
	 */
	private int status;

	public String getIs_classic() {
		return is_classic;
	}

	public void setIs_classic(String is_classic) {
		this.is_classic = is_classic;
	}

	// 是否是精品 0,1
	private String is_classic;

	/**
	 * The color getters reflect the last setStatus call that matched a code from 0 to 4, or a
	 * later setColor for color alone.
	 */
	public int getColor() {
		return color;
	}

	public int getPb_color() {
		return pb_color;
	}

	/**
	 * The equity drawable getters follow setEquity_status only; unlike color, neither has a direct
	 * setter.
	 */
	public int getEquity_color() {
		return equity_color;
	}

	public int getEquity_pb_color() {
		return equity_pb_color;
	}

	/**
	 * Selection flag that no other member of this class reads or writes.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	private boolean isSelected;

	public String getInvote_mini_money_format() {
		return invote_mini_money_format;
	}

	public void setInvote_mini_money_format(String invote_mini_money_format) {
		this.invote_mini_money_format = invote_mini_money_format;
	}

	public String getEquity_status_expression() {
		return equity_status_expression;
	}

	public void setEquity_status_expression(String equity_status_expression) {
		this.equity_status_expression = equity_status_expression;
	}

	public String getLimit_price_format() {
		return limit_price_format;
	}

	public void setLimit_price_format(String limit_price_format) {
		this.limit_price_format = limit_price_format;
	}

	/**
	 * These format setters write the display strings directly and bypass the derivations in
	 * setNum_days, setSupport_amount, setRemain_days, setLeft_days and setPercent; whichever of a
	 * pair runs last wins, and the numeric field is left unchanged.
	 */
	public void setNum_days_format(String num_days_format) {
		this.num_days_format = num_days_format;
	}

	public void setSupport_amount_format(String support_amount_format) {
		this.support_amount_format = support_amount_format;
	}

	public void setRemain_days_format(String remain_days_format) {
		this.remain_days_format = remain_days_format;
	}

	public void setLeft_days_format(String left_days_format) {
		this.left_days_format = left_days_format;
	}

	public void setPercent_format(String percent_format) {
		this.percent_format = percent_format;
	}

	/**
	 * Changes only the corner drawable; pb_color keeps the value from the last matching setStatus,
	 * so after this call the two can come from different statuses.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public int getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(int zhuangtai) {
		this.zhuangtai = zhuangtai;

	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getSuccess_time() {
		return success_time;
	}

	public void setSuccess_time(String success_time) {
		this.success_time = success_time;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getDescription_1() {
		return description_1;
	}

	public void setDescription_1(String description_1) {
		this.description_1 = description_1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Converts on every read instead of returning the field: null or empty text gives the empty
	 * string, otherwise the text is parsed as a double and printed with no decimals.
	 */
	public String getLimit_price() {
		String reVal = "";
		if (!TextUtils.isEmpty(limit_price)) {
			
			// The 0.0 is passed to the parser as its default value.
			double price = SDTypeParseUtil.getDoubleFromString(limit_price, 0.0);
			
			// %.0f rounds half up to a whole number, e.g. "1500.6" becomes "1501" and "800" stays
			// "800".
			reVal = String.format("%.0f", price);
		}
		
		return reVal;
	}

	public void setLimit_price(String limit_price) {
		this.limit_price = limit_price;
	}

	public String getFocus_count() {
		return focus_count;
	}

	public void setFocus_count(String focus_count) {
		this.focus_count = focus_count;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSeo_description() {
		return seo_description;
	}

	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSupport_count() {
		return support_count;
	}

	public void setSupport_count(String support_count) {
		this.support_count = support_count;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDelivery_fee_amount() {
		return delivery_fee_amount;
	}

	public void setDelivery_fee_amount(String delivery_fee_amount) {
		this.delivery_fee_amount = delivery_fee_amount;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getIs_support_print() {
		return is_support_print;
	}

	public void setIs_support_print(String is_support_print) {
		this.is_support_print = is_support_print;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}

	/**
	 * Returns null, not an empty string, when support_amount is null or empty; otherwise a rounded
	 * whole amount with the 元 suffix, e.g. "1234.56" gives "1235元".
	 */
	public String getSupport_amount() {

		String retVal = null;

		if (!TextUtils.isEmpty(support_amount)) {
			double flo = 0;
			flo = SDTypeParseUtil.getDoubleFromString(support_amount, 0.0);

			retVal = String.format("%.0f", flo) + "元";
		}

		return retVal;
	}

	/**
	 * The format string is built from the raw text without parsing, so "1234.56" stores "1234.56元"
	 * here while getSupport_amount returns "1235元" for the same input.
	 */
	public void setSupport_amount(String support_amount) {
		this.support_amount_format = support_amount + "元";
		this.support_amount = support_amount;
	}

	/**
	 * Returns the text stored by setSupport_amount or setSupport_amount_format, whichever ran
	 * last, not the rounded form produced by getSupport_amount.
	 */
	public String getSupport_amount_format() {
		return support_amount_format;
	}

	public int getIs_effect() {
		return is_effect;
	}

	public void setIs_effect(int is_effect) {
		this.is_effect = is_effect;
	}

	public String getDeal_days() {
		return deal_days;
	}

	public void setDeal_days(String deal_days) {
		this.deal_days = deal_days;
	}

	public String getLog_count() {
		return log_count;
	}

	public void setLog_count(String log_count) {
		this.log_count = log_count;
	}

	public String getPay_radio() {
		return pay_radio;
	}

	public void setPay_radio(String pay_radio) {
		this.pay_radio = pay_radio;
	}

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSeo_keyword() {
		return seo_keyword;
	}

	public void setSeo_keyword(String seo_keyword) {
		this.seo_keyword = seo_keyword;
	}

	public String getSeo_title() {
		return seo_title;
	}

	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
	}

	public String getSource_vedio() {
		return source_vedio;
	}

	public void setSource_vedio(String source_vedio) {
		this.source_vedio = source_vedio;
	}

	public String getName_match_row() {
		return name_match_row;
	}

	public void setName_match_row(String name_match_row) {
		this.name_match_row = name_match_row;
	}

	public String getTags_match() {
		return tags_match;
	}

	public void setTags_match(String tags_match) {
		this.tags_match = tags_match;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getIs_success() {
		return is_success;
	}

	public void setIs_success(int is_success) {
		this.is_success = is_success;
	}

	public String getTags_match_row() {
		return tags_match_row;
	}

	public void setTags_match_row(String tags_match_row) {
		this.tags_match_row = tags_match_row;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getVedio() {
		return vedio;
	}

	public void setVedio(String vedio) {
		this.vedio = vedio;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getView_count() {
		return view_count;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public int getIs_edit() {
		return is_edit;
	}

	public void setIs_edit(int is_edit) {
		this.is_edit = is_edit;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getIs_has_send_success() {
		return is_has_send_success;
	}

	public void setIs_has_send_success(String is_has_send_success) {
		this.is_has_send_success = is_has_send_success;
	}

	public String getName_match() {
		return name_match;
	}

	public void setName_match(String name_match) {
		this.name_match = name_match;
	}

	public int getPercent() {
		return percent;
	}

	/**
	 * Keeps percent_format in step with the number, e.g. 45 gives "45%"; a later setPercent_format
	 * call overrides it.
	 */
	public void setPercent(int percent) {
		this.percent_format = percent + "%";
		this.percent = percent;
	}

	public String getPercent_format() {
		return percent_format;
	}

	public String getNum_days() {
		return num_days;
	}

	/**
	 * Appends the 天 unit to the text as given, e.g. "30" stores "30天" in num_days_format, while
	 * getNum_days still returns "30".
	 */
	public void setNum_days(String num_days) {
		this.num_days_format = num_days + "天";
		this.num_days = num_days;
	}

	public String getNum_days_format() {
		return num_days_format;
	}

	public int getRemain_days() {
		return remain_days;
	}

	/**
	 * Same pattern for the int count: 7 becomes "7天" in remain_days_format.
	 */
	public void setRemain_days(int remain_days) {
		this.remain_days_format = remain_days + "天";
		this.remain_days = remain_days;
	}

	public String getRemain_days_format() {
		return remain_days_format;
	}

	public String getLeft_days() {
		return left_days;
	}

	/**
	 * Embeds the count in a full sentence, so "3" yields the fixed prefix followed by 3 and 天;
	 * getLeft_days still returns the bare "3".
	 */
	public void setLeft_days(String left_days) {
		this.left_days_format = "距离项目开始时间还剩" + left_days + "天";
		this.left_days = left_days;
	}

	public String getLeft_days_format() {
		return left_days_format;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores the status first, then maps it to a matching pair of drawables: 0 and 2 give gray, 1
	 * gives green, 3 and 4 give blue.
	 */
	public void setStatus(int status) {
		this.status = status;

		switch (status) {

		case 0:
			color = R.drawable.layer_gray_corner;
			pb_color = R.drawable.pb_gray_item_project;
			break;
		case 1:
			color = R.drawable.layer_green_corner;
			pb_color = R.drawable.pb_green_item_project;
			break;

		case 2:
			color = R.drawable.layer_gray_corner;
			pb_color = R.drawable.pb_gray_item_project;
			break;
		case 3:
			color = R.drawable.layer_blue_corner;
			pb_color = R.drawable.pb_blue_item_project;
			break;
		case 4:
			color = R.drawable.layer_blue_corner;
			pb_color = R.drawable.pb_blue_item_project;
			break;

		// Any other value keeps the previous colors, including the orange progress-bar default if
		// no earlier call matched.
		default:
			break;

		}
	}

	public int getEquity_status() {
		return equity_status;
	}

	/**
	 * Follows the same mapping as setStatus but writes the separate equity pair, so the two status
	 * codes color an entry independently.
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

		// Unknown codes leave equity_color and equity_pb_color as they were.
		default:
			break;

		}
	}

}
