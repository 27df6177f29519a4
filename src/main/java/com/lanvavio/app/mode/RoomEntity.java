package com.lanvavio.app.mode;

public class RoomEntity extends BaseDataEitity {

	public String West;
	/**
	 * West and projname belong to the same record as the sample below.
	 */
	public String projname;
	// WEST :方位
	// [{"BldArea":"125.32","Roomguid":"88F7FCA0EEEAE8210EDB6868F36C927F4E58A77B",
	// "Bldname":"1#","Price":"0","West":"6#4单元301",
	// "Total":"0","huxing":"四房二厅二卫"},
	public String Roomguid;
	public String Bldname;
	/**
	 * Price and Total are Strings. The sample has "0", so parse them before doing arithmetic.
	 */
	public String Price;
	public String Total;
	public String BldArea;
	public String huxing;

	/*
	 * Note: Att_Hyjz Value:Total ; Att_QF Value:NKZ_Name;Att_DYF
	 * Value:BldArea ; Att_DF Value:24799.0 Att_SLFW Value:West Att_LM
	 * Value:projname; Att_LC Value:Floor; Att_HH Value:Bldname;
	 */

}
