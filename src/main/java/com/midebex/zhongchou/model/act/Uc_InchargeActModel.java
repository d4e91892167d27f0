/*
 * Holds an int is_view_tg flag, a dp_url string and a list of Uc_Incharge_ListModel, and is marked
 * Serializable. Java serialization of an instance needs each list element to be serializable too.
 * With no serialVersionUID declared, the JVM derives one from the class shape.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Uc_Incharge_ListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心充值 看是 在线充值 还是 线下充值
 */
public class Uc_InchargeActModel extends BaseModel implements Serializable {

	private int is_view_tg;
	private String dp_url;
	private List<Uc_Incharge_ListModel> payment_list;
	
	public int getIs_view_tg() {
		return is_view_tg;
	}
	public void setIs_view_tg(int is_view_tg) {
		this.is_view_tg = is_view_tg;
	}
	public String getDp_url() {
		return dp_url;
	}
	public void setDp_url(String dp_url) {
		this.dp_url = dp_url;
	}
	public List<Uc_Incharge_ListModel> getPayment_list() {
		return payment_list;
	}
	public void setPayment_list(List<Uc_Incharge_ListModel> payment_list) {
		this.payment_list = payment_list;
	}
	
}
