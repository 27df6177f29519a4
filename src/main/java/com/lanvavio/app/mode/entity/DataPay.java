/*
 * Carries one transaction's payment summary: payment method, contract amount, discounted price, a
 * remark, the amount paid and the amount still unpaid. All are Strings with direct accessors.
 * UnpaidAmount is stored as given and is not computed here from RmbHtTotal minus RmbAmount, so the
 * three can disagree if supplied that way.
 */
package com.lanvavio.app.mode.entity;

public class DataPay {
	/**
	 * 交易付款实体
	 */
	//付款方式
	private String PayformName;
	//合同金额
	private String RmbHtTotal;
	//折后价
	private String BldCjPrice;
	//备注
	private String DiscntRemark;
	//已付款
	private String RmbAmount;
	//未付款
	private String UnpaidAmount;
	public String getPayformName() {
		return PayformName;
	}
	public void setPayformName(String payformName) {
		PayformName = payformName;
	}
	public String getRmbHtTotal() {
		return RmbHtTotal;
	}
	public void setRmbHtTotal(String rmbHtTotal) {
		RmbHtTotal = rmbHtTotal;
	}
	public String getBldCjPrice() {
		return BldCjPrice;
	}
	public void setBldCjPrice(String bldCjPrice) {
		BldCjPrice = bldCjPrice;
	}
	public String getDiscntRemark() {
		return DiscntRemark;
	}
	public void setDiscntRemark(String discntRemark) {
		DiscntRemark = discntRemark;
	}
	public String getRmbAmount() {
		return RmbAmount;
	}
	public void setRmbAmount(String rmbAmount) {
		RmbAmount = rmbAmount;
	}
	public String getUnpaidAmount() {
		return UnpaidAmount;
	}
	public void setUnpaidAmount(String unpaidAmount) {
		UnpaidAmount = unpaidAmount;
	}

}
