/*
 * Pairs a PageModel with a list of InvestmentModel named support_list; both are null until set,
 * and the getter returns the stored list itself, not a copy.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.InvestmentModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

public class UC_account_InvestmentModel extends BaseModel {

	private PageModel page;
	private List<InvestmentModel> support_list;

	public List<InvestmentModel> getSupport_list() {
		return support_list;
	}

	public void setSupport_list(List<InvestmentModel> support_list) {
		this.support_list = support_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

}
