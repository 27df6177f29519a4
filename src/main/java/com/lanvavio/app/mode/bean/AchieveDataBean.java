/*
 * Holds three separate lists of AchieveData on top of BaseEntity. Each getter returns the stored
 * list, and each setter keeps the caller's list object.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.AchieveData;

import java.util.List;

public class AchieveDataBean extends BaseEntity {
	/**
	 * All three start null, and nothing here keeps the lists' sizes equal.
	 */
	private List<AchieveData> Data_fl;
	private List<AchieveData> Data_je;
	private List<AchieveData> Data_ts;
	public List<AchieveData> getData_fl() {
		return Data_fl;
	}
	public void setData_fl(List<AchieveData> data_fl)
	{
		Data_fl = data_fl;
	}
	public List<AchieveData> getData_je() {
		return Data_je;
	}
	public void setData_je(List<AchieveData> data_je)
	{
		Data_je = data_je;
	}
	public List<AchieveData> getData_ts() {
		return Data_ts;
	}
	public void setData_ts(List<AchieveData> data_ts)
	{
		Data_ts = data_ts;
	}
}
