/*
 * Carries two URL-named strings, an ips_money string, an int is_view_tg flag, a list of FeeConfig
 * and a list of ItemBanks, and is marked Serializable. Every field is independent and is stored
 * and returned by reference.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.FeeConfig;
import com.midebex.zhongchou.model.ItemBanks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现Model
 */
public class UcCarryBankActModel extends BaseModel implements Serializable {
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
	 * removing a field changes it.
	 */
	private String bind_bank_url;
	private String ips_money;
	private String dw_url;
	private int is_view_tg;
	/**
	 * fee_config is typed as ArrayList, not List, so its setter accepts only an ArrayList. Java
	 * serialization of this object also needs every FeeConfig and ItemBanks element to be
	 * serializable.
	 */
	private ArrayList<FeeConfig> fee_config;
	private List<ItemBanks> banks;
	
	public String getBind_bank_url() {
		return bind_bank_url;
	}

	public void setBind_bank_url(String bind_bank_url) {
		this.bind_bank_url = bind_bank_url;
	}

	public String getIps_money() {
		return ips_money;
	}

	public void setIps_money(String ips_money) {
		this.ips_money = ips_money;
	}

	public String getDw_url() {
		return dw_url;
	}

	public void setDw_url(String dw_url) {
		this.dw_url = dw_url;
	}

	public int getIs_view_tg() {
		return is_view_tg;
	}

	public void setIs_view_tg(int is_view_tg) {
		this.is_view_tg = is_view_tg;
	}

	public ArrayList<FeeConfig> getFee_config() {
		return fee_config;
	}

	public void setFee_config(ArrayList<FeeConfig> fee_config) {
		this.fee_config = fee_config;
	}

	public List<ItemBanks> getBanks() {
		return banks;
	}

	public void setBanks(List<ItemBanks> banks) {
		this.banks = banks;
	}

}
