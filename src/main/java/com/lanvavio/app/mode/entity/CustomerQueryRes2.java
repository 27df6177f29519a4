/*
 * Holds the customer-information section of a customer query: name, gender, age, access type,
 * level, four abbreviated fields and a follow-up description. Every value, age included, is kept
 * as a String with no parsing. A numeric age must be converted by the reader, and a missing one
 * comes back as null.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-客户信息条件返回值实体类
 */
public class CustomerQueryRes2 {
	
	private String name;//姓名
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String gender;//性别
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	private String age;//年龄
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	private String AccessType;//访问类型
	public String getAccessType() {
		return AccessType;
	}
	public void setAccessType(String accessType) {
		AccessType = accessType;
	}
	private String step;//客户级别
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}
	/**
	 * ZGZYS, YXCP, YXHX and YXMJ have no comment of their own; each getter and setter pair passes
	 * its String through unchanged.
	 */
	private String ZGZYS;
	public String getZGZYS() {
		return ZGZYS;
	}
	public void setZGZYS(String zgzys) {
		ZGZYS = zgzys;
	}
	private String YXCP;
	public String getYXCP() {
		return YXCP;
	}
	public void setYXCP(String yxcp) {
		YXCP = yxcp;
	}
	private String YXHX;
	public String getYXHX() {
		return YXHX;
	}
	public void setYXHX(String yxhx) {
		YXHX = yxhx;
	}
	private String YXMJ;
	public String getYXMJ() {
		return YXMJ;
	}
	public void setYXMJ(String yxmj) {
		YXMJ = yxmj;
	}
	private String followupdesc;
	public String getFollowupdesc() {
		return followupdesc;
	}
	public void setFollowupdesc(String followupdesc) {
		this.followupdesc = followupdesc;
	}
	
}
