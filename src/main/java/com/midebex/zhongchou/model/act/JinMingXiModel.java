/*
 * Holds one PageModel and one list of Refund_listModel; both start null and are kept exactly as
 * passed to their setters, with no copying or checks.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.Refund_listModel;

import java.util.List;

public class JinMingXiModel extends BaseModel {
	
	private PageModel page;
	private List<Refund_listModel> refund_list;
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	public List<Refund_listModel> getRefund_list() {
		return refund_list;
	}
	public void setRefund_list(List<Refund_listModel> refund_list) {
		this.refund_list = refund_list;
	}
	

}
