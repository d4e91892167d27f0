/*
 * Holds one list of Region_ListModel that is stored and returned as the same instance, so changes
 * made through the getter show up in this model.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Region_ListModel;

import java.util.List;

public class Region_confActModel extends BaseModel {

	private List<Region_ListModel> region_list ;

	public List<Region_ListModel> getRegion_list() {
		return region_list;
	}

	public void setRegion_list(List<Region_ListModel> region_list) {
		this.region_list = region_list;
	}

}
