/*
 * Same shape as PresentRecordModel: a BaseModel carrying a PageModel and a Refund_listModel list.
 * The two classes share no code, so a change to one does not reach the other.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.model.act.BaseModel;

import java.util.List;

public class RechargeRecord_rightModel extends BaseModel {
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
