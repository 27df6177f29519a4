/*
 * Holds one list item as eleven public String fields on top of BaseDataEitity; Price, CjPrice and
 * CjTotal are strings too, so numeric use needs parsing.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseDataEitity;

public class ZKKXListItem extends BaseDataEitity {
	public String ID;
	public String Title;
	public String RegionName;
	public String NewsTime;

	public String TypeName;
	public String Price;
	public String CjPrice;
	public String CjTotal;
	public String TcTS;
	public String QhTS;
	public String CjCompany;
}
