/*
 * Carries seven lists for a filter screen: two of LocationModel, one each of Cate_ListModel,
 * State_ListModel, ArticleListActCates_listModel and CateListAll, and one of EquityStateListModel.
 * Each list is set and read whole through its own setter and getter pair, with no logic between
 * them. Every list stays null until its setter runs. A getter hands back the very list instance
 * that was stored, so a caller that edits a returned list also edits this model's state.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.ArticleListActCates_listModel;
import com.midebex.zhongchou.model.CateListAll;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.EquityStateListModel;
import com.midebex.zhongchou.model.LocationModel;
import com.midebex.zhongchou.model.State_ListModel;

import java.util.List;

public class Init_filter_listActModel extends BaseModel{

	
	/**
	 * The two location lists share the element type LocationModel and differ only by the _0 and _1
	 * suffix, so the compiler will not catch a mix-up between their setters.
	 */
	private List<LocationModel> location_list_0;
	private List<LocationModel> location_list_1;
	private List<Cate_ListModel> cate_list;
	private List<State_ListModel> state_list;
	private List<ArticleListActCates_listModel> article_cates_list;
	/**
	 * cate_list_all has a different element type from cate_list, so neither list can be assigned
	 * to the other.
	 */
	private List<CateListAll> cate_list_all;
	
	private List<EquityStateListModel> equity_state_list;
	
	public List<CateListAll> getCate_list_all() {
		return cate_list_all;
	}

	public void setCate_list_all(List<CateListAll> cate_list_all) {
		this.cate_list_all = cate_list_all;
	}
	public List<LocationModel> getLocation_list_0() {
		return location_list_0;
	}
	public void setLocation_list_0(List<LocationModel> location_list_0) {
		this.location_list_0 = location_list_0;
	}
	public List<LocationModel> getLocation_list_1() {
		return location_list_1;
	}
	public void setLocation_list_1(List<LocationModel> location_list_1) {
		this.location_list_1 = location_list_1;
	}
	public List<Cate_ListModel> getCate_list() {
		return cate_list;
	}
	public void setCate_list(List<Cate_ListModel> cate_list) {
		this.cate_list = cate_list;
	}
	public List<State_ListModel> getState_list() {
		return state_list;
	}
	public void setState_list(List<State_ListModel> state_list) {
		this.state_list = state_list;
	}
	public List<ArticleListActCates_listModel> getArticle_cates_list() {
		return article_cates_list;
	}
	public void setArticle_cates_list(List<ArticleListActCates_listModel> article_cates_list) {
		this.article_cates_list = article_cates_list;
	}
	public List<EquityStateListModel> getEquity_state_list() {
		return equity_state_list;
	}
	public void setEquity_state_list(List<EquityStateListModel> equity_state_list) {
		this.equity_state_list = equity_state_list;
	}
	
}
