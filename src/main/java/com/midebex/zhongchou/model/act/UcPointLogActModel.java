/*
 * Holds a list of LogListItemModel and a PageModel, the same shape as the score and money log
 * models; each is read back exactly as stored.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

/**
 * 我的信用额度
 */
public class UcPointLogActModel extends BaseModel {

	private List<LogListItemModel> log_list;
	private PageModel page;
	
	public List<LogListItemModel> getLog_list() {
		return log_list;
	}
	public void setLog_list(List<LogListItemModel> log_list) {
		this.log_list = log_list;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
