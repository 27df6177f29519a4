/*
 * Holds one follow-up record from a customer query: the follow-up date, a type code, customer
 * level, a record key, a sales name, a gender, a job name, the follow-up text and two counters.
 * All ten fields are Strings passed straight through their accessors, with null for anything
 * unset.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-跟进信息条件返回值实体类
 */
public class CustomerQueryRes7 {
	
	private String FollowDt;//跟进日期
	
	public String getFollowDt() {
		return FollowDt;
	}
	public void setFollowDt(String followDt) {
		FollowDt = followDt;
	}
	private String CFType;
	
	public String getCFType() {
		return CFType;
	}
	public void setCFType(String cFType) {
		CFType = cFType;
	}
	
	private String step;//客户级别
	
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}
	
	private String PICFUID;
	
	public String getPICFUID() {
		return PICFUID;
	}
	public void setPICFUID(String picfuId) {
		PICFUID = picfuId;
	}
	private String SaleName;
	
	public String getSaleName() {
		return SaleName;
	}
	public void setSaleName(String saleName) {
		SaleName = saleName;
	}
	private String Gender;
	
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	private String JobName;
	
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	private String followupdesc;
	
	public String getFollowupdesc() {
		return followupdesc;
	}
	public void setFollowupdesc(String followupdesc) {
		this.followupdesc = followupdesc;
	}
	
	/**
	 * NoReadNum and HFNum hold counts as text, so a reader must parse them before comparing or
	 * adding, and should expect null when the setter was never called.
	 */
	private String NoReadNum;
	
	public String getNoReadNum() {
		return NoReadNum;
	}
	public void setNoReadNum(String noReadNum) {
		NoReadNum = noReadNum;
	}
	
	private String HFNum;
	
	public String getHFNum() {
		return HFNum;
	}
	public void setHFNum(String hfNum) {
		HFNum = hfNum;
	}
}
