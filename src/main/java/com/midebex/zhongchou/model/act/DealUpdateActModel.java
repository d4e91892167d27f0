/*
 * BaseModel response carrying a url string, a LogModel list and a PageModel. Each field is null
 * until its setter runs, and the getters return the stored references unchanged.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.LogModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

public class DealUpdateActModel extends BaseModel {
	private String url;
	private List<LogModel> log_list;
	private PageModel page;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<LogModel> getLog_list() {
		return log_list;
	}

	public void setLog_list(List<LogModel> log_list) {
		this.log_list = log_list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}
}
