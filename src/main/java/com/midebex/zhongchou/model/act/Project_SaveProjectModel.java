/*
 * Carries one int deal_id, which reads 0 until setDeal_id is called.
 */
package com.midebex.zhongchou.model.act;

public class Project_SaveProjectModel extends BaseModel {
	
	private int deal_id;

	public int getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(int deal_id) {
		this.deal_id = deal_id;
	}
	
}
