/*
 * Serializable BaseModel response for paying an order: an order id string and an OrderInfoModel.
 * Both are null until set and are returned by reference from the getters.
 */
package com.midebex.zhongchou.model.act;

import com.midebex.zhongchou.model.OrderInfoModel;

import java.io.Serializable;

public class GopayActModel extends BaseModel implements Serializable
{
	private String order_id;
	private OrderInfoModel order_info;

	public String getOrder_id()
	{
		return order_id;
	}

	public void setOrder_id(String order_id)
	{
		this.order_id = order_id;
	}

	public OrderInfoModel getOrder_info()
	{
		return order_info;
	}

	public void setOrder_info(OrderInfoModel order_info)
	{
		this.order_info = order_info;
	}
}
