/*
 * Holds one support tier of a crowdfunding deal, with fields matching the sample JSON at its end.
 * Several setters also compute display text: support count, delivery fee, user limit and return
 * time each produce a matching *_format_string, and setImages mirrors up to four image addresses
 * into image_url1 to image_url4. Those derived fields change only when their source setter runs,
 * so calling the source setter after setting a format string directly replaces that string.
 * getPrice reformats the stored price rather than returning it as stored.
 */
package com.midebex.zhongchou.model;

import com.midebex.zhongchou.utils.SDTypeParseUtil;

import java.io.Serializable;
import java.util.List;

public class Deal_item_listModel implements Serializable{
	private String id; // 1666,
	private String deal_id; // 3,
	private String price; // 50,
	private String support_count; // 3,
	private String support_amount; // 150.0,
	private String description; // asbvsv,
	private int is_delivery; //1:是 0否
	private String delivery_fee;
	private String repaid_day;
	private String virtual_person;
	private String virtual_price;
	/**
	 * Filled by setDelivery_fee, setRepaid_day and setSupport_count, and each stays null until its
	 * source setter writes it.
	 */
	private String delivery_fee_format_string;// 计算配送费
	private String repaid_day_format_string;// 计算预计回报发送时间
	private String support_count_format_string;// 计算几人支持
	private List<ImageModel> images;
	private String is_limit_user;
	private String limit_user;
	private String limit_user_format_string;// 限制多少人
	/**
	 * Int fields such as type, is_delivery and is_share read 0 until they are set.
	 */
	private int type;// 支持类型
	private String price_format;// 2.2万元
	private String total_price;// 支持数Ｘ价钱
	private String delivery_fee_format;
	private String image_url1;// 图片1
	private String image_url2;// 图片2
	private String image_url3;// 图片3
	private String image_url4;// 图片4
	private int is_share;// 是否有分红比例
	private String share_fee;// 分红比例
	
	public int getIs_share() {
		return is_share;
	}

	public void setIs_share(int is_share) {
		this.is_share = is_share;
	}

	public String getShare_fee() {
		return share_fee;
	}

	public void setShare_fee(String share_fee) {
		this.share_fee = share_fee;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPrice_format() {
		return price_format;
	}

	public void setPrice_format(String price_format) {
		this.price_format = price_format;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getDelivery_fee_format() {
		return delivery_fee_format;
	}

	public void setDelivery_fee_format(String delivery_fee_format) {
		this.delivery_fee_format = delivery_fee_format;
	}

	public String getImage_url1() {
		return image_url1;
	}

	public void setImage_url1(String image_url1) {
		this.image_url1 = image_url1;
	}

	public String getImage_url2() {
		return image_url2;
	}

	public void setImage_url2(String image_url2) {
		this.image_url2 = image_url2;
	}

	public String getImage_url3() {
		return image_url3;
	}

	public void setImage_url3(String image_url3) {
		this.image_url3 = image_url3;
	}

	public String getImage_url4() {
		return image_url4;
	}

	public void setImage_url4(String image_url4) {
		this.image_url4 = image_url4;
	}

	public List<ImageModel> getImages() {
		return images;
	}

	/**
	 * The loop stops at index 3, so at most four entries are mirrored, and a null entry is
	 * skipped. Slots are never cleared: if a four-image list is followed by a two-image list,
	 * image_url1 and image_url2 are updated but image_url3 and image_url4 keep the old addresses.
	 * A null list changes none of the slots.
	 */
	public void setImages(List<ImageModel> images) {
		this.images = images;
		if (images != null) {
			for(int i=0;i < images.size() && i<=3 ;i++){
				ImageModel im = images.get(i);
				if (im != null) {
					switch (i) {
					case 0:
						image_url1 = im.getImage();
						break;
					case 1:
						image_url2 = im.getImage();
						break;
					case 2:
						image_url3 = im.getImage();
						break;
					case 3:
						image_url4 = im.getImage();
						break;
					}
				}
			}
		}
	}
	
	
	public String getRepaid_day_format_string() {
		return repaid_day_format_string;
	}

	public void setRepaid_day_format_string(String repaid_day_format_string) {
		this.repaid_day_format_string = repaid_day_format_string;
	}

	public String getDelivery_fee_format_string() {
		return delivery_fee_format_string;
	}

	public void setDelivery_fee_format_string(String delivery_fee_format_string) {
		this.delivery_fee_format_string = delivery_fee_format_string;
	}

	public String getLimit_user_format_string() {
		return limit_user_format_string;
	}

	public void setLimit_user_format_string(String limit_user_format_string) {
		this.limit_user_format_string = limit_user_format_string;
	}

	public String getSupport_count_format_string() {
		return support_count_format_string;
	}

	public void setSupport_count_format_string(String support_count_format_string) {
		this.support_count_format_string = support_count_format_string;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public String getPrice() {
		// Parses the stored price, passing 0 as the fallback, and formats the result to two
		// decimals, so "50" gives "50.00" and a value that falls back gives "0.00". String.format
		// uses the default locale, so the decimal mark follows that locale.
		return   String.format("%.2f", SDTypeParseUtil.getDoubleFromString(price, 0d));
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSupport_count() {
		return support_count;
	}

	public void setSupport_count(String support_count) {
		this.support_count = support_count;
		// -1 serves as the failure marker: "3" gives "3人已支持", while text that yields -1 leaves the
		// previous string unchanged. Other negatives, such as -2, are still formatted.
		int count = SDTypeParseUtil.getIntFromString(support_count, -1);
		if (count != -1) {
			support_count_format_string = count+"人已支持";
		}
	}

	public String getSupport_amount() {
		return support_amount;
	}

	public void setSupport_amount(String support_amount) {
		this.support_amount = support_amount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(int is_delivery) {
		this.is_delivery = is_delivery;
	}

	public String getDelivery_fee() {
		return delivery_fee;
	}

	public void setDelivery_fee(String delivery_fee) {
		this.delivery_fee = delivery_fee;
		// -1 marks failure, so a fee of exactly -1 is also treated as unparsable. Zero, including
		// "0.0", gives the free-shipping text. Any other value has the raw input string appended,
		// so "100.0" gives "配送费用:￥100.0" rather than a reformatted number.
		double d = SDTypeParseUtil.getDoubleFromString(delivery_fee, -1);
		if (d != -1) {
			if (d == 0) {
				delivery_fee_format_string = "配送费用:免运费";	
			} else {
				delivery_fee_format_string = "配送费用:￥"+delivery_fee;
			}
		}
	}

	public String getIs_limit_user() {
		return is_limit_user;
	}

	public void setIs_limit_user(String is_limit_user) {
		this.is_limit_user = is_limit_user;
	}

	public String getLimit_user() {
		return limit_user;
	}

	public void setLimit_user(String limit_user) {
		this.limit_user = limit_user;
		int i = SDTypeParseUtil.getIntFromString(limit_user, -1);
		// A negative value or a failed parse gives no text, and so does 0. In each of these cases
		// the earlier limit text stays as it was, so "5" followed by "0" still reads "限制5人".
		if (i >= 0) {
			// 0 表示不限制，不生成提示
			if (i != 0) {
				limit_user_format_string = "限制"+i+"人";
			}
		}
	}

	public String getRepaid_day() {
		return repaid_day;
	}

	public void setRepaid_day(String repaid_day) {
		this.repaid_day = repaid_day;
		// Built without parsing, so any text is inserted as it is: "1" gives "...项目成功结束后1天内", and
		// null puts the word null into the sentence.
		repaid_day_format_string = "预计回报发送时间:项目成功结束后"+repaid_day+"天内";
	}

	public String getVirtual_person() {
		return virtual_person;
	}

	public void setVirtual_person(String virtual_person) {
		this.virtual_person = virtual_person;
	}

	public String getVirtual_price() {
		return virtual_price;
	}

	public void setVirtual_price(String virtual_price) {
		this.virtual_price = virtual_price;
	}

	/*
{
"id": "1666",
"deal_id": "3",
"price": "50",
"virtual_price": "1669",
"support_count": "3",
"virtual_person": "212",
"support_amount": "150.0",
"description": "asbvsv",
"is_delivery": "1",
"delivery_fee": "100.0",
"is_limit_user": "1",
"limit_user": "0",
"repaid_day": "1"
}
*/
}
