/*
 * Pairs a list of TimeData records, each with contract date, order date and PICOID, with a list of
 * PayItem rows holding dates, amounts and an item name. Amounts stay text, so any arithmetic needs
 * parsing first.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class PayInfos extends BaseEntity {
    public ArrayList<TimeData> Data;
    public ArrayList<PayItem> PayList;

	public static class TimeData extends BaseDataEitity{
		public String ContractDt;
		public String OrderDt;
		public String PICOID;
    }
    public static class PayItem extends BaseDataEitity{
        public String YsDate;
        public String YsAmount;
        public String SsDate;
        public String GetAmount;
        public String YsItemName;
    }

}
