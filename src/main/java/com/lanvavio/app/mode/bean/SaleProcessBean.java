/*
 * Holds two lists on top of BaseEntity, SaleProcess rows and DataProcesscst rows, each reached
 * through its own getter and setter pair.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.DataProcesscst;
import com.lanvavio.app.mode.entity.SaleProcess;

import java.util.List;

public class SaleProcessBean extends BaseEntity {
	/**
	 * Both fields start null; the setters store the caller's list reference itself, so later
	 * changes to that list show through the getters.
	 */
	private List<SaleProcess> Data_process;
	private List<DataProcesscst> Data_cst;

	public List<SaleProcess> getData_process() {
		return Data_process;
	}

	public void setData_process(List<SaleProcess> data_process) {
		Data_process = data_process;
	}

	public List<DataProcesscst> getData_cst() {
		return Data_cst;
	}

	public void setData_cst(List<DataProcesscst> data_cst) {
		Data_cst = data_cst;
	}

}
