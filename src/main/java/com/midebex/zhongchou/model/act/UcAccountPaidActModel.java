/*
 * Holds a list of PaidListModel and its PageModel, each a plain reference set and read as is; an
 * unset list reads as null, not as an empty list.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.PaidListModel;

import java.util.List;

/**
 * 我的支持 我的回报 -- 查看所有 页面
 */
public class UcAccountPaidActModel extends BaseModel {

	private List<PaidListModel> paid_list;
	private PageModel page;

	public List<PaidListModel> getPaid_list() {
		return paid_list;
	}

	public void setPaid_list(List<PaidListModel> paid_list) {
		this.paid_list = paid_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

}
