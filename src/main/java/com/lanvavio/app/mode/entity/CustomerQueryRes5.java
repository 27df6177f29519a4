/*
 * Holds one customer's evaluation answers from a customer query: a record number, final
 * impression, occupation, work nature, trust level, parking and purchase intentions, household
 * income, purchase purpose, living background, preferred layout and area, and transport
 * satisfaction. Each is a String passed through its getter and setter untouched. Categories and
 * amounts such as income or area therefore arrive as text, and null means the value was never set.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-业务员QA评估条件返回值实体类
 */
public class CustomerQueryRes5 {
	
	private String PICOID;//编号
	
	public String getPICOID() {
		return PICOID;
	}
	public void setPICOID(String picoId) {
		PICOID = picoId;
	}
	private String BestResult;//最后印象
	
	public String getBestResult() {
		return BestResult;
	}
	public void setBestResult(String bestResult) {
		BestResult = bestResult;
	}
	private String WorkAds;// 职业
	
	
	public String getWorkAds() {
		return WorkAds;
	}
	public void setWorkAds(String workAds) {
		WorkAds = workAds;
	}
	private String WorkType;// 工作性质
	

	public String getWorkType() {
		return WorkType;
	}
	public void setWorkType(String workType) {
		WorkType = workType;
	}
	/**
	 * Going by its comment this field stores the trust level, despite the VisitType name, so trust
	 * is read and written through getVisitType and setVisitType.
	 */
	private String VisitType;// 信任度
	

	public String getVisitType() {
		return VisitType;
	}
	public void setVisitType(String visitType) {
		VisitType = visitType;
	}
	
	private String CarLevel;// 车位意向
	
	public String getCarLevel() {
		return CarLevel;
	}
	public void setCarLevel(String carLevel) {
		CarLevel = carLevel;
	}
	/**
	 * Going by its comment FamilyType stores household income as text, not a family category, so
	 * any numeric use needs parsing first.
	 */
	private String FamilyType;// 家庭总收入
	
	public String getFamilyType() {
		return FamilyType;
	}
	public void setFamilyType(String familyType) {
		FamilyType = familyType;
	}
	private String BuyCount;// 购房意向
	
	public String getBuyCount() {
		return BuyCount;
	}
	public void setBuyCount(String buyCount) {
		BuyCount = buyCount;
	}
	private String BuyRes;// 购房目的
	

	public String getBuyRes() {
		return BuyRes;
	}
	public void setBuyRes(String buyRes) {
		BuyRes = buyRes;
	}
	
	private String LiveType;// 居住背景
	
	public String getLiveType() {
		return LiveType;
	}
	public void setLiveType(String liveType) {
		LiveType = liveType;
	}
	private String HouseHX;// 喜欢户型
	
	public String getHouseHX() {
		return HouseHX;
	}
	public void setHouseHX(String houseHX) {
		HouseHX = houseHX;
	}
	private String HouseArea;// 喜欢面积
	

	public String getHouseArea() {
		return HouseArea;
	}
	public void setHouseArea(String houseArea) {
		HouseArea = houseArea;
	}
	private String JDMYD;// 交通满意度
	

	public String getJDMYD() {
		return JDMYD;
	}
	public void setJDMYD(String jdmyd) {
		JDMYD = jdmyd;
	}
	
}
