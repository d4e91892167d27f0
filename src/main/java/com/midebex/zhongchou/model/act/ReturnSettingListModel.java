/*
 * Ties an int deal_id to a list of Project_itemModel entries and a PageModel. The three are set
 * independently, so nothing here checks that the list belongs to that deal_id.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.Project_itemModel;

import java.util.List;

/**
 * 回报列表
 */
public class ReturnSettingListModel extends BaseModel {

	private int deal_id;
	private List<Project_itemModel> deal_item_list;
	/**
	 * Like the list, page starts null, while deal_id starts at 0.
	 */
	private PageModel page=null;
	
	public int getDeal_id() {
		return deal_id;
	}
	public void setDeal_id(int deal_id) {
		this.deal_id = deal_id;
	}
	public List<Project_itemModel> getDeal_item_list() {
		return deal_item_list;
	}
	public void setDeal_item_list(List<Project_itemModel> deal_item_list) {
		this.deal_item_list = deal_item_list;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
