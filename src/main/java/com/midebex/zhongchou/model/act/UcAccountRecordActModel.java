/*
 * Holds a list of RecordModel with a PageModel; both start null, and no method checks, copies or
 * combines them.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.RecordModel;

import java.util.List;

/**
 * 我的账户流水
 */
public class UcAccountRecordActModel extends BaseModel {

	private List<RecordModel> record_list;
	private PageModel page;
	
	public List<RecordModel> getRecord_list() {
		return record_list;
	}
	public void setRecord_list(List<RecordModel> record_list) {
		this.record_list = record_list;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
