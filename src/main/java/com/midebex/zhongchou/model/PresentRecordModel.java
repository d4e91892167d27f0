/*
 * Pairs a PageModel with a list of Refund_listModel entries on top of BaseModel; the getters
 * return the stored references, so changes a caller makes to the list show through.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.model.act.BaseModel;

import java.util.List;

public class PresentRecordModel extends BaseModel{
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
