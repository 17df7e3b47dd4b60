/*
 * Plain record for one pay-table item, filled through its setters and read by the billing classes
 * through pays.get(action). The two per-type getters pick a carrier's column by sms type and never
 * fail on an unknown type, which falls back to price and payid_jd.
 */
package com.game.main;

/**
 * One item of the pay table: the base price, the carrier-specific prices (in fen) and pay ids.
 */
public class PayEntity {
	int action_id;
	/**
	 * Base price in fen; it is also what any sms type other than ai or wo gets.
	 */
	int price;
	int price_ai;
	int price_wo;
	/**
	 * Pay id for sms_type_jd and the fallback of getPayId, which is how PayTest reads it.
	 */
	String payid_jd;
	String payid_ai;
	String payid_wo;
	String name;
	String desc;

	public void setAction_id(int action_id) {
		this.action_id = action_id;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setPrice_ai(int price_ai) {
		this.price_ai = price_ai;
	}
	public void setPrice_wo(int price_wo) {
		this.price_wo = price_wo;
	}
	public void setPayid_jd(String payid_jd) {
		this.payid_jd = payid_jd;
	}
	public void setPayid_ai(String payid_ai) {
		this.payid_ai = payid_ai;
	}
	public void setPayid_wo(String payid_wo) {
		this.payid_wo = payid_wo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getName() {
		return name;
	}
	public int getPrice() {
		return price;
	}
	/**
	 * The price for one carrier: sms_type_ai and sms_type_wo pick their own column, any other the base price.
	 */
	public int getPrice(int smsType) {
		if (smsType == IPay.sms_type_ai)
			return price_ai;
		if (smsType == IPay.sms_type_wo)
			return price_wo;
		return price;
	}
	/**
	 * The pay id for one carrier, chosen as in getPrice(int).
	 */
	public String getPayId(int smsType) {
		if (smsType == IPay.sms_type_ai)
			return payid_ai;
		if (smsType == IPay.sms_type_wo)
			return payid_wo;
		return payid_jd;
	}
}
