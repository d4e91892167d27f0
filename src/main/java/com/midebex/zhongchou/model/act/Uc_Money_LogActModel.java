/*
 * Holds a list of LogListItemModel and a PageModel, the same shape as the point and score log
 * models; both start null and are returned as stored.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.LogListItemModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

/**
 * 我的资金.
 */
public class Uc_Money_LogActModel extends BaseModel {

	private List<LogListItemModel> log_list=null;
	private PageModel page=null;
	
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
