/*
 * Holds the display data for one room: a description, built and measured area, a bonus ratio,
 * layout, product type, attached rooms, two price pairs, a discount status, and the applicant and
 * approver. Every value is a String with a direct accessor, so the two-decimal formats named in
 * the comments are not enforced here.
 */
package com.lanvavio.app.mode.entity;

public class FyRoomInfo {

	private String Roominfo;
	/**
	 * 建面
	 */
	private String BldArea;
	/**
	 * 实测面积
	 */
	private String ScBldArea;
	/**
	 * 附赠比例
	 */
	private String Percent;
	/**
	 * 户型
	 */
	private String HuXing;
	/**
	 * 产品类型
	 */
	private String ProductType;
	/**
	 * 附赠房间
	 */
	private String AttachedRooms;

	/**
	 * 
	 * 弹层中，单价（每平米2位小数）
	 */
	private String PriceDj;
	/**
	 * 总价（2位小数）
	 */
	private String TotalDj;

	/**
	 * 
	 * 界面显示房源，单价(2位小数)
	 */
	private String Price;
	/**
	 * 界面显示房源，总价（2位小数）
	 */
	private String Total;
	/**
	 * 1、 表示暂无折扣 2、表示享有
	 */
	private String Status;

	/**
	 * 申请人
	 */
	private String ApplyBy;
	/**
	 * 批准人
	 */
	private String ApproveBy;

	public String getApplyBy() {
		return ApplyBy;
	}

	public void setApplyBy(String applyBy) {
		ApplyBy = applyBy;
	}

	public String getApproveBy() {
		return ApproveBy;
	}

	public void setApproveBy(String approveBy) {
		ApproveBy = approveBy;
	}

	/**
	 * getStatus returns the raw text, so code that branches on the two documented codes must also
	 * handle null or any other value.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * PriceDj and TotalDj are the pop-up layer's pair, while Price and Total are the list
	 * display's pair. Neither pair is computed from the other or from BldArea.
	 */
	public String getPriceDj() {
		return PriceDj;
	}

	public void setPriceDj(String priceDj) {
		PriceDj = priceDj;
	}

	public String getTotalDj() {
		return TotalDj;
	}

	public void setTotalDj(String totalDj) {
		TotalDj = totalDj;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getRoominfo() {
		return Roominfo;
	}

	public void setRoominfo(String roominfo) {
		Roominfo = roominfo;
	}

	public String getBldArea() {
		return BldArea;
	}

	public void setBldArea(String bldArea) {
		BldArea = bldArea;
	}

	public String getScBldArea() {
		return ScBldArea;
	}

	public void setScBldArea(String scBldArea) {
		ScBldArea = scBldArea;
	}

	public String getPercent() {
		return Percent;
	}

	public void setPercent(String percent) {
		Percent = percent;
	}

	public String getHuXing() {
		return HuXing;
	}

	public void setHuXing(String huXing) {
		HuXing = huXing;
	}

	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String productType) {
		ProductType = productType;
	}

	public String getAttachedRooms() {
		return AttachedRooms;
	}

	public void setAttachedRooms(String attachedRooms) {
		AttachedRooms = attachedRooms;
	}

}
