/*
 * Holds one entry of a viewing history: customer name, trade type and a date, each a String
 * returned as set.
 */
package com.lanvavio.app.mode.entity;

/**
 * @类描述：点泉小蜜详情页面-带看历史
 */
public class HouseHistoryData {

	private String CstName;
	private String TradeType;
	private String QsDate;

	public String getCstName() {
		return CstName;
	}
	public void setCstName(String cstName) {
		CstName = cstName;
	}
	public String getTradeType() {
		return TradeType;
	}
	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}
	public String getQsDate() {
		return QsDate;
	}
	public void setQsDate(String qsDate) {
		QsDate = qsDate;
	}
}
