/*
 * Holds a list of InvestorListModel with its PageModel; both stay null until set, and the getter
 * returns the stored list itself, so edits made through it change this model.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.InvestorListModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

/**
 * 我的投资人 公益众筹邀请我的投资人.
 */
public class MineInvestorStatusModel extends BaseModel{
	
	private List<InvestorListModel> investor_list;
	private PageModel page=null;
	
	public List<InvestorListModel> getInvestor_list() {
		return investor_list;
	}
	public void setInvestor_list(List<InvestorListModel> investor_list) {
		this.investor_list = investor_list;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}

}
