/*
 * Carries one user record for an investor list: login and profile data, several external-account
 * identifier groups, identity and business-document references, and investor certification state.
 * Every field has a plain getter and setter that store or return the value as is, with no
 * validation, parsing or defaulting, and no method reads any other field. Most numeric-looking
 * values, including counts, money and status codes, are kept as strings, while id, user_type and
 * is_investor are ints that start at 0. It does not implement Serializable, and it inherits
 * Object's identity-based equals and hashCode, so two objects with the same fields are still
 * unequal.
 */
package com.midebex.zhongchou.model;

public class InvesterActInvester_listModel {
	/**
	 * id is a primitive int, so an object whose id was never set reports 0 rather than null, and
	 * code that treats 0 as no user cannot tell it apart from a stored 0.
	 */
	private int id;
	private String verify;
	private String user_name;
	private String create_time;
	private String update_time;
	/**
	 * is_effect, is_has_send_success and is_bank are flags held as text; comparing them to a code
	 * such as "1" needs equals rather than ==, because == on strings tests reference identity.
	 */
	private String is_effect;
	private String is_has_send_success;
	private String email;
	private String is_bank;
	/**
	 * money is text; arithmetic needs parsing, where new BigDecimal(money) keeps the decimal
	 * digits exactly and Double.parseDouble may round, and both reject empty text with
	 * NumberFormatException.
	 */
	private String money;
	private String login_time;
	private String login_ip;
	private String province;
	private String city;
	private String password_verify;
	private String sex;
	/**
	 * build_count, support_count and focus_count are counts stored as strings; Integer.parseInt
	 * turns "12" into 12 but throws NumberFormatException on null, on empty text or on a decimal
	 * such as "12.0".
	 */
	private String build_count;
	private String support_count;
	private String focus_count;
	private String integrate_id;
	private String intro;
	private String ex_real_name;
	private String ex_account_bank;
	private String ex_account_info;
	private String ex_contact;
	private String ex_qq;
	private String code;
	private String mobile;
	/**
	 * The sina_* and tencent_* groups and wx_openid are independent strings; nothing ties the id,
	 * token, secret and url of one group together, so clearing one leaves the others set.
	 */
	private String sina_id;
	private String sina_token;
	private String sina_secret;
	private String sina_url;
	private String tencent_id;
	private String tencent_token;
	private String tencent_secret;
	private String tencent_url;
	private String wx_openid;
	/**
	 * Because user_type is a primitive int, an object whose value was never set reports 0, the
	 * first of the codes listed beside it; the identify_business_* fields are stored whatever type
	 * is set.
	 */
	private int user_type;// 用户类型， 0 普通用户， 1企业用户
	private String identify_name;// 证件姓名
	private String identify_number;// 证件号码
	private String identify_positive_image;// 正面照
	private String identify_nagative_image;// 反面照
	private String identify_business_licence;// 营业执照
	private String identify_business_code;// 组织机构代码证
	private String identify_business_tax;// 税务登记证
	private String identify_business_name;// 企业名称
	/**
	 * is_investor (int) and investor_status (string) are set independently, so an object can hold
	 * is_investor 0 next to any investor_status text; neither is checked against the other.
	 */
	private int is_investor;// 是否是认证投资者1是，0否
	private String mortgage_money;// 风险保证金
	/**
	 * Comparing investor_status with one of its listed codes needs text equality, for example
	 * "2".equals(getInvestor_status()), which yields false instead of throwing when the field is
	 * null.
	 */
	private String investor_status;// 0还没认证，1权益众筹考虑资质，2投资人身份 3冻结保证金
	private String investor_status_send;// 站内信，标识审批状态变化，未读换成头已读不改变
	/**
	 * break_num is a count held as text; a caller needing a number must parse it, and null or
	 * empty text fails to parse.
	 */
	private String break_num;// 违约次数
	private String user_level_icon;// 用户等级图片
	/**
	 * verify_setting, verify_setting_time and verify_time are plain strings with no format
	 * enforced; this class does no date parsing, so the text comes back exactly as it was set.
	 */
	private String verify_setting;
	private String verify_setting_time;
	private String verify_time;
	private String image;
	

	public String getVerify_setting() {
		return verify_setting;
	}

	public void setVerify_setting(String verify_setting) {
		this.verify_setting = verify_setting;
	}

	public String getVerify_setting_time() {
		return verify_setting_time;
	}

	public void setVerify_setting_time(String verify_setting_time) {
		this.verify_setting_time = verify_setting_time;
	}

	public String getVerify_time() {
		return verify_time;
	}

	public void setVerify_time(String verify_time) {
		this.verify_time = verify_time;
	}

	public String getUser_level_icon() {
		return user_level_icon;
	}

	public void setUser_level_icon(String user_level_icon) {
		this.user_level_icon = user_level_icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getIs_effect() {
		return is_effect;
	}

	public void setIs_effect(String is_effect) {
		this.is_effect = is_effect;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getLogin_time() {
		return login_time;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public String getLogin_ip() {
		return login_ip;
	}

	public void setLogin_ip(String login_ip) {
		this.login_ip = login_ip;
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

	public String getPassword_verify() {
		return password_verify;
	}

	public void setPassword_verify(String password_verify) {
		this.password_verify = password_verify;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBuild_count() {
		return build_count;
	}

	public void setBuild_count(String build_count) {
		this.build_count = build_count;
	}

	public String getSupport_count() {
		return support_count;
	}

	public void setSupport_count(String support_count) {
		this.support_count = support_count;
	}

	public String getFocus_count() {
		return focus_count;
	}

	public void setFocus_count(String focus_count) {
		this.focus_count = focus_count;
	}

	public String getIntegrate_id() {
		return integrate_id;
	}

	public void setIntegrate_id(String integrate_id) {
		this.integrate_id = integrate_id;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getEx_real_name() {
		return ex_real_name;
	}

	public void setEx_real_name(String ex_real_name) {
		this.ex_real_name = ex_real_name;
	}

	public String getEx_account_bank() {
		return ex_account_bank;
	}

	public void setEx_account_bank(String ex_account_bank) {
		this.ex_account_bank = ex_account_bank;
	}

	public String getEx_account_info() {
		return ex_account_info;
	}

	public void setEx_account_info(String ex_account_info) {
		this.ex_account_info = ex_account_info;
	}

	public String getEx_contact() {
		return ex_contact;
	}

	public void setEx_contact(String ex_contact) {
		this.ex_contact = ex_contact;
	}

	public String getEx_qq() {
		return ex_qq;
	}

	public void setEx_qq(String ex_qq) {
		this.ex_qq = ex_qq;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSina_id() {
		return sina_id;
	}

	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
	}

	public String getSina_token() {
		return sina_token;
	}

	public void setSina_token(String sina_token) {
		this.sina_token = sina_token;
	}

	public String getSina_secret() {
		return sina_secret;
	}

	public void setSina_secret(String sina_secret) {
		this.sina_secret = sina_secret;
	}

	public String getSina_url() {
		return sina_url;
	}

	public void setSina_url(String sina_url) {
		this.sina_url = sina_url;
	}

	public String getTencent_id() {
		return tencent_id;
	}

	public void setTencent_id(String tencent_id) {
		this.tencent_id = tencent_id;
	}

	public String getTencent_token() {
		return tencent_token;
	}

	public void setTencent_token(String tencent_token) {
		this.tencent_token = tencent_token;
	}

	public String getTencent_secret() {
		return tencent_secret;
	}

	public void setTencent_secret(String tencent_secret) {
		this.tencent_secret = tencent_secret;
	}

	public String getTencent_url() {
		return tencent_url;
	}

	public void setTencent_url(String tencent_url) {
		this.tencent_url = tencent_url;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	/**
	 * user_level is declared below its own accessors; field position in a Java class body has no
	 * effect, and like user_level_icon it is independent text with no link between the two.
	 */
	private String user_level;// 用户等级

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getIs_has_send_success() {
		return is_has_send_success;
	}

	public void setIs_has_send_success(String is_has_send_success) {
		this.is_has_send_success = is_has_send_success;
	}

	public String getIs_bank() {
		return is_bank;
	}

	public void setIs_bank(String is_bank) {
		this.is_bank = is_bank;
	}

	public String getIdentify_name() {
		return identify_name;
	}

	public void setIdentify_name(String identify_name) {
		this.identify_name = identify_name;
	}

	public String getIdentify_number() {
		return identify_number;
	}

	public void setIdentify_number(String identify_number) {
		this.identify_number = identify_number;
	}

	public String getIdentify_positive_image() {
		return identify_positive_image;
	}

	public void setIdentify_positive_image(String identify_positive_image) {
		this.identify_positive_image = identify_positive_image;
	}

	public String getIdentify_nagative_image() {
		return identify_nagative_image;
	}

	public void setIdentify_nagative_image(String identify_nagative_image) {
		this.identify_nagative_image = identify_nagative_image;
	}

	public String getIdentify_business_licence() {
		return identify_business_licence;
	}

	public void setIdentify_business_licence(String identify_business_licence) {
		this.identify_business_licence = identify_business_licence;
	}

	public String getIdentify_business_code() {
		return identify_business_code;
	}

	public void setIdentify_business_code(String identify_business_code) {
		this.identify_business_code = identify_business_code;
	}

	public String getIdentify_business_tax() {
		return identify_business_tax;
	}

	public void setIdentify_business_tax(String identify_business_tax) {
		this.identify_business_tax = identify_business_tax;
	}

	public String getIdentify_business_name() {
		return identify_business_name;
	}

	public void setIdentify_business_name(String identify_business_name) {
		this.identify_business_name = identify_business_name;
	}

	public int getIs_investor() {
		return is_investor;
	}

	public void setIs_investor(int is_investor) {
		this.is_investor = is_investor;
	}

	public String getMortgage_money() {
		return mortgage_money;
	}

	public void setMortgage_money(String mortgage_money) {
		this.mortgage_money = mortgage_money;
	}

	public String getInvestor_status() {
		return investor_status;
	}

	public void setInvestor_status(String investor_status) {
		this.investor_status = investor_status;
	}

	public String getInvestor_status_send() {
		return investor_status_send;
	}

	public void setInvestor_status_send(String investor_status_send) {
		this.investor_status_send = investor_status_send;
	}

	public String getBreak_num() {
		return break_num;
	}

	public void setBreak_num(String break_num) {
		this.break_num = break_num;
	}

	public String getWx_openid() {
		return wx_openid;
	}

	public void setWx_openid(String wx_openid) {
		this.wx_openid = wx_openid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
