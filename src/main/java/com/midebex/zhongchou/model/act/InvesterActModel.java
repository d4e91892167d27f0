/*
 * Pairs a PageModel with two lists, one of InvesterActCity_listModel and one of
 * InvesterActInvester_listModel. Each is stored and returned by reference, without copying.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.InvesterActCity_listModel;
import com.midebex.zhongchou.model.InvesterActInvester_listModel;
import com.midebex.zhongchou.model.PageModel;

import java.util.List;

public class InvesterActModel extends BaseModel {
	
	/**
	 * The explicit null matches Java's default, so page stays null until setPage runs and readers
	 * must check it before use.
	 */
	private PageModel page=null;
	private List<InvesterActCity_listModel> city_list;
	private List<InvesterActInvester_listModel> invester_list;
	
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	public List<InvesterActCity_listModel> getCity_list() {
		return city_list;
	}
	public void setCity_list(List<InvesterActCity_listModel> city_list) {
		this.city_list = city_list;
	}
	public List<InvesterActInvester_listModel> getInvester_list() {
		return invester_list;
	}
	public void setInvester_list(List<InvesterActInvester_listModel> invester_list) {
		this.invester_list = invester_list;
	}
}
