/*
 * Carries a large set of start-up values in one BaseModel response: two Adv_listModel lists, two
 * Deal_listModel lists, key, secret and api strings for the sina, qq and wx prefixes, site and
 * contact strings, and a few int settings. Each field has only a plain getter and setter, so the
 * class adds no defaults, checks or derived values. Every field is null or 0 until its setter
 * runs, and the list getters hand back the stored list itself.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Adv_listModel;
import com.midebex.zhongchou.model.Deal_listModel;

import java.util.List;

public class InitActModel extends BaseModel
{
	/**
	 * adv_list and adv_list_start share an element type but are separate fields; setting one
	 * leaves the other null.
	 */
	private List<Adv_listModel> adv_list;

	/**
	 * deal_new_list and deal_hot_list are likewise independent lists of the same type.
	 */
	private List<Deal_listModel> deal_new_list;

	private String reply_email;

	/**
	 * Each of the three prefixes gets key, secret and api strings; only sina has a fourth,
	 * sina_bind_url.
	 */
	private String sina_app_key;
	private String sina_app_secret;
	private String sina_app_api;
	private String sina_bind_url;
	private String qq_app_key;
	private String qq_app_secret;
	private String qq_app_api;
	private String wx_app_key;
	private String wx_app_secret;
	private String wx_app_api;
	private List<Deal_listModel> deal_hot_list;

	/**
	 * These and the version, kf_ and terms_url strings are stored exactly as given, and nothing
	 * here trims or checks them.
	 */
	private String site_domain;
	private String about_info;
	private String virtual_person;
	private String virtual_effect;

	private String version;
	private String kf_phone;
	private String kf_email;
	private String terms_url;

	/**
	 * No range check: a flag-like value such as 0 or 1 is not enforced, so any int set here is
	 * returned unchanged.
	 */
	private int sys_invest_status;
	/**
	 * Kept as text, unlike the int fields beside it, so any numeric use needs parsing first.
	 */
	private String virtual_money;

	/**
	 * Plain strings that stay null until set.
	 */
	private String program_title;
	private String index_cates_url;

	/**
	 * Both are ints defaulting to 0, so a reader cannot tell an unset value from an explicit 0.
	 */
	private int score_trade_number;
	private int user_verify;
	private String gq_name;

	/**
	 * Declared last but independent of adv_list; declaration order and accessor order have no
	 * effect on behaviour.
	 */
	private List<Adv_listModel> adv_list_start;

	/**
	 * Returns the stored reference, so a caller that modifies the list changes this object's
	 * state.
	 */
	public List<Adv_listModel> getAdv_list_start()
	{
		return adv_list_start;
	}

	public void setAdv_list_start(List<Adv_listModel> adv_list_start)
	{
		this.adv_list_start = adv_list_start;
	}

	public String getReply_email()
	{
		return reply_email;
	}

	public void setReply_email(String reply_email)
	{
		this.reply_email = reply_email;
	}

	public List<Deal_listModel> getDeal_hot_list()
	{
		return deal_hot_list;
	}

	public void setDeal_hot_list(List<Deal_listModel> deal_hot_list)
	{
		this.deal_hot_list = deal_hot_list;
	}

	public String getIndex_cates_url()
	{
		return index_cates_url;
	}

	public void setIndex_cates_url(String index_cates_url)
	{
		this.index_cates_url = index_cates_url;
	}

	public int getScore_trade_number()
	{
		return score_trade_number;
	}

	public void setScore_trade_number(int score_trade_number)
	{
		this.score_trade_number = score_trade_number;
	}

	public int getUser_verify()
	{
		return user_verify;
	}

	public void setUser_verify(int user_verify)
	{
		this.user_verify = user_verify;
	}

	public String getTerms_url()
	{
		return terms_url;
	}

	public void setTerms_url(String terms_url)
	{
		this.terms_url = terms_url;
	}

	public String getGq_name()
	{
		return gq_name;
	}

	public void setGq_name(String gq_name)
	{
		this.gq_name = gq_name;
	}

	public int getSys_invest_status()
	{
		return sys_invest_status;
	}

	public void setSys_invest_status(int sys_invest_status)
	{
		this.sys_invest_status = sys_invest_status;
	}

	public String getVirtual_money()
	{
		return virtual_money;
	}

	public void setVirtual_money(String virtual_money)
	{
		this.virtual_money = virtual_money;
	}

	public List<Adv_listModel> getAdv_list()
	{
		return adv_list;
	}

	public void setAdv_list(List<Adv_listModel> adv_list)
	{
		this.adv_list = adv_list;
	}

	public String getProgram_title()
	{
		return program_title;
	}

	public void setProgram_title(String program_title)
	{
		this.program_title = program_title;
	}

	public String getKf_phone()
	{
		return kf_phone;
	}

	public void setKf_phone(String kf_phone)
	{
		this.kf_phone = kf_phone;
	}

	public String getVirtual_effect()
	{
		return virtual_effect;
	}

	public void setVirtual_effect(String virtual_effect)
	{
		this.virtual_effect = virtual_effect;
	}

	public String getSite_domain()
	{
		return site_domain;
	}

	public void setSite_domain(String site_domain)
	{
		this.site_domain = site_domain;
	}

	public String getVirtual_person()
	{
		return virtual_person;
	}

	public void setVirtual_person(String virtual_person)
	{
		this.virtual_person = virtual_person;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getKf_email()
	{
		return kf_email;
	}

	public void setKf_email(String kf_email)
	{
		this.kf_email = kf_email;
	}

	public String getAbout_info()
	{
		return about_info;
	}

	public void setAbout_info(String about_info)
	{
		this.about_info = about_info;
	}

	public List<Deal_listModel> getDeal_new_list()
	{
		return deal_new_list;
	}

	public void setDeal_new_list(List<Deal_listModel> deal_new_list)
	{
		this.deal_new_list = deal_new_list;
	}

	public String getSina_app_api()
	{
		return sina_app_api;
	}

	public void setSina_app_api(String sina_app_api)
	{
		this.sina_app_api = sina_app_api;
	}

	public String getSina_app_key()
	{
		return sina_app_key;
	}

	/**
	 * Setters replace the field outright, so setting one of a prefix's key, secret and api values
	 * leaves the other two as they were.
	 */
	public void setSina_app_key(String sina_app_key)
	{
		this.sina_app_key = sina_app_key;
	}

	public String getSina_app_secret()
	{
		return sina_app_secret;
	}

	public void setSina_app_secret(String sina_app_secret)
	{
		this.sina_app_secret = sina_app_secret;
	}

	public String getSina_bind_url()
	{
		return sina_bind_url;
	}

	public void setSina_bind_url(String sina_bind_url)
	{
		this.sina_bind_url = sina_bind_url;
	}

	public String getQq_app_api()
	{
		return qq_app_api;
	}

	public void setQq_app_api(String qq_app_api)
	{
		this.qq_app_api = qq_app_api;
	}

	public String getQq_app_key()
	{
		return qq_app_key;
	}

	public void setQq_app_key(String qq_app_key)
	{
		this.qq_app_key = qq_app_key;
	}

	public String getQq_app_secret()
	{
		return qq_app_secret;
	}

	public void setQq_app_secret(String qq_app_secret)
	{
		this.qq_app_secret = qq_app_secret;
	}

	public String getWx_app_api()
	{
		return wx_app_api;
	}

	public void setWx_app_api(String wx_app_api)
	{
		this.wx_app_api = wx_app_api;
	}

	public String getWx_app_key()
	{
		return wx_app_key;
	}

	public void setWx_app_key(String wx_app_key)
	{
		this.wx_app_key = wx_app_key;
	}

	public String getWx_app_secret()
	{
		return wx_app_secret;
	}

	public void setWx_app_secret(String wx_app_secret)
	{
		this.wx_app_secret = wx_app_secret;
	}
}
