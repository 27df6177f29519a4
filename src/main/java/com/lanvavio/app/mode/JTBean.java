package com.lanvavio.app.mode;

/**
 * Type is text. Only ID, Name and Type are declared here.
 */
public class JTBean extends BaseDataEitity{

	/**
	 * ID : 56342d21-d535-4a81-b942-682c4b7fb2a1 Name : 测试客服门店 Type : 1
	 */

	public String ID;
	public String Name;
	public String Type;
}
