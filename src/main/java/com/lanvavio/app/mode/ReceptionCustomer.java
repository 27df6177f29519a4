/*
 * A customer record of thirteen strings. AccessType holds a reception code from the list below as
 * text, so compare it with strings such as "2", not with integers.
 */
package com.lanvavio.app.mode;

public class ReceptionCustomer extends BaseDataEitity {
	// access_type:接待方式(2:电访，3:来电，4:自访)
	public String TradeGUID;
	public String ReferName;
	public String ReferTime;
	public String IsPaika;
	public String IsPishi;
	public String AccessType;
	public String PICOID;
	public String gender;
	public String name;
	public String step;
	public String SFDatetime;
	public String lastFDt;
	public String isCstConfirm;

}
