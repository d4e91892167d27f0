/*
 * Holds an identify_name string and a list of ItemBankList. The two are set separately and stay
 * null until their setters run, and the list is returned by reference.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.ItemBankList;

import java.util.List;

/**
 * 绑定银行卡
 */
public class UcCarryBankActUcAddBankAct2Model extends BaseModel{
	
	private String identify_name;	
	private List<ItemBankList> bank_list;
	
	public String getIdentify_name() {
		return identify_name;
	}
	public void setIdentify_name(String identify_name) {
		this.identify_name = identify_name;
	}

	public List<ItemBankList> getBank_list() {
		return bank_list;
	}

	public void setBank_list(List<ItemBankList> bank_list) {
		this.bank_list = bank_list;
	}
	
	

}
