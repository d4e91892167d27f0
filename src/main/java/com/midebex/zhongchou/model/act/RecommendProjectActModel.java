/*
 * Holds one list of RecommendProjectActEffective_deal_infoModel. The field starts null, so a
 * reader must allow for both null and an empty list.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.RecommendProjectActEffective_deal_infoModel;

import java.util.List;

/**
 * 推荐项目数据Model
 */
public class RecommendProjectActModel extends BaseModel {

	private List<RecommendProjectActEffective_deal_infoModel> effective_deal_info;

	public List<RecommendProjectActEffective_deal_infoModel> getEffective_deal_info() {
		return effective_deal_info;
	}

	public void setEffective_deal_info(List<RecommendProjectActEffective_deal_infoModel> effective_deal_info) {
		this.effective_deal_info = effective_deal_info;
	}

}
