/*
 * Holds two lists, one of Uc_accountActOrder_listModel and one of SupportListModel, beside a
 * single PageModel. Nothing here ties that one page object to either list. All three start null
 * and are returned as stored, so edits made through a getter change this model.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.SupportListModel;
import com.midebex.zhongchou.model.Uc_accountActOrder_listModel;

import java.util.List;

/**
 * 个人中心主页.
 */
public class Uc_accountActModel extends BaseModel {

	private List<Uc_accountActOrder_listModel> order_list;
	private PageModel page;
	private List<SupportListModel> support_list;

	public List<Uc_accountActOrder_listModel> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<Uc_accountActOrder_listModel> order_list) {
		this.order_list = order_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<SupportListModel> getSupport_list() {
		return support_list;
	}

	public void setSupport_list(List<SupportListModel> support_list) {
		this.support_list = support_list;
	}

}
