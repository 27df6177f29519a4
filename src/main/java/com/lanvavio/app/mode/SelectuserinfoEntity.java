/*
 * Holds two lists of Datauserinfo, named Data and Datauserinfo, plus a DataCst list.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class SelectuserinfoEntity extends BaseEntity {
	public List<Datauserinfo> Data;
	public List<Datauserinfo> Datauserinfo;
	public List<DataCst> DataCst;
}
