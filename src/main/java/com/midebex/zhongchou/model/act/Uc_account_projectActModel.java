/*
 * Holds one page of a user's project listing: a list of Deal_listModel entries and a PageModel for
 * paging. Both are set and read through plain accessors.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

public class Uc_account_projectActModel extends BaseModel {
	
	private List<Deal_listModel> deal_list;
	/**
	 * Starts as null and stays null until setPage is called, so callers must check it before
	 * reading paging data.
	 */
	private PageModel page = null;

	public List<Deal_listModel> getDeal_list() {
		return deal_list;
	}

	public void setDeal_list(List<Deal_listModel> deal_list) {
		this.deal_list = deal_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

}
