/*
 * Wraps a single DealProjectActEditAct_2Model under the name deal; it is null until setDeal runs
 * and is returned by reference.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.DealProjectActEditAct_2Model;

/**更新项目最后一步提交数据返回 Model
 * @ClassName: ProjectActEditAct_2Model 
 */
public class ProjectActEditAct_2Model extends BaseModel {
	private DealProjectActEditAct_2Model deal;

	public DealProjectActEditAct_2Model getDeal() {
		return deal;
	}

	public void setDeal(DealProjectActEditAct_2Model deal) {
		this.deal = deal;
	}
	
	
}
