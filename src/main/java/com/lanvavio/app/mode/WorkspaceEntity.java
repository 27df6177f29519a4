/*
 * Wraps a list of OfficesList entries, each an organisation unit whose fields match the sample
 * record below.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class WorkspaceEntity extends BaseEntity {
	public ArrayList<OfficesList> OfficesList;

	/**
	 * This class also adds SaleStatus and SelfStatus, which the sample record does not show. Every
	 * value, including numeric-looking ones such as ID, PID and OrgType, is kept as a string, so
	 * compare them as text.
	 */
	public static class OfficesList extends BaseDataEitity{

		//{"Category":"","FullPath":"","ID":"72","Level":"3日","ListIndex":"","OrgCode":"","OrgName":"华林路营销中心"
		// ,"OrgType":"2","PID":"148","ShortName":"华林","Status":"1","TradeID":"1"}

		public String Level;
		public String Status;
		public String OrgCode;
		public String ListIndex;
		public String Category;
		public String FullPath;
		public String OrgType;
		public String SaleStatus;
		public String OrgName;
		public String TradeID;
		public String ShortName;
		public String ID;
		public String PID;
		public String SelfStatus;
	}

}
