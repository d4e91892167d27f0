/*
 * Carries a payment step's data: an int score, a Collotion list, an amount held both as a double
 * and as preformatted text, and lists of PayMentModel and ConsigneeModel. Each field is set and
 * read on its own, with no logic linking them.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.Collotion;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.model.PayMentModel;

import java.util.List;

/**
 * 支付
 */
public class PayCartActModel extends BaseModel {
	
	private int score;
	private List<Collotion> collotion;
	/**
	 * money and money_format are set separately and nothing here ties them together, so a caller
	 * that updates one must update the other or the shown text and the number will disagree.
	 */
	private String money_format;
	/**
	 * A double cannot hold most decimal fractions exactly, so sums can drift; for example, 0.1 +
	 * 0.2 gives 0.30000000000000004.
	 */
	private double money;
	private List<PayMentModel> payment_list;
	private List<ConsigneeModel> consignee_list;
	
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public List<Collotion> getCollotion() {
		return collotion;
	}
	public void setCollotion(List<Collotion> collotion) {
		this.collotion = collotion;
	}
	public String getMoney_format() {
		return money_format;
	}
	public void setMoney_format(String money_format) {
		this.money_format = money_format;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public List<PayMentModel> getPayment_list() {
		return payment_list;
	}
	public void setPayment_list(List<PayMentModel> payment_list) {
		this.payment_list = payment_list;
	}
	public List<ConsigneeModel> getConsignee_list() {
		return consignee_list;
	}
	public void setConsignee_list(List<ConsigneeModel> consignee_list) {
		this.consignee_list = consignee_list;
	}
	
}
