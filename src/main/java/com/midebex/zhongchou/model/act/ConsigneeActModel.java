/*
 * BaseModel response carrying a list of ConsigneeModel entries; the list is null until
 * setConsignee_list runs.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.ConsigneeModel;

import java.util.List;

public class ConsigneeActModel extends BaseModel
{
	private List<ConsigneeModel> consignee_list;
	public List<ConsigneeModel> getConsignee_list() {
		return consignee_list;
	}
	public void setConsignee_list(List<ConsigneeModel> consignee_list) {
		this.consignee_list = consignee_list;
	}
}
