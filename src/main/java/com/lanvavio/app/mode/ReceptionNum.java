/*
 * Three string fields named to match the keys in the sample below, with no logic.
 */
package com.lanvavio.app.mode;

public class ReceptionNum extends BaseDataEitity {
	/*
	 * "ContractNum":"未签约",
	 * "OrderNoContractNum":"OrderNoContractNum",
	 * "NoOrderNum":"NoOrderNum"
	 */

	public String ContractNum;
	public String OrderNoContractNum;
	public String NoOrderNum;

}
