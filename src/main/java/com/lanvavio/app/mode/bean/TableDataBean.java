/*
 * Holds one table row as up to seven String columns plus an id and a level, filled either through
 * setters or through constructors that take the leading columns in order.
 */
package com.lanvavio.app.mode.bean;

public class TableDataBean {
	/**
	 * Columns a constructor does not receive stay null; for example new TableDataBean(a, b) sets
	 * Column1 and Column2 and leaves Column3 through Column7 null.
	 */
	private String Column1;
	private String Column2;
	private String Column3;
	private String Column4;
	private String Column5;
	private String Column6;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * No constructor sets id or level, so both stay null until setId or setLevel is called.
	 */
	private String id;
	private String level;

	public TableDataBean() {
	}

	/**
	 * Constructors exist for two, four, five, six and seven columns but not three, so a
	 * three-column row takes this form followed by setColumn3.
	 */
	public TableDataBean(String column1, String column2) {
		super();
		Column1 = column1;
		Column2 = column2;
	}

	public TableDataBean(String column1, String column2, String column3,
			String column4, String column5) {
		super();
		Column1 = column1;
		Column2 = column2;
		Column3 = column3;
		Column4 = column4;
		Column5 = column5;
	}

	public TableDataBean(String column1, String column2, String column3,
			String column4, String column5, String column6) {
		super();
		Column1 = column1;
		Column2 = column2;
		Column3 = column3;
		Column4 = column4;
		Column5 = column5;
		Column6 = column6;
	}

	public TableDataBean(String column1, String column2, String column3,
			String column4, String column5, String column6, String column7) {
		super();
		Column1 = column1;
		Column2 = column2;
		Column3 = column3;
		Column4 = column4;
		Column5 = column5;
		Column6 = column6;
		Column7 = column7;
	}

	/**
	 * Declared after the constructor that assigns it; this is fine in Java because fields exist
	 * and default to null before any constructor body runs.
	 */
	private String Column7;

	public TableDataBean(String column1, String column2, String column3,
			String column4) {
		super();
		Column1 = column1;
		Column2 = column2;
		Column3 = column3;
		Column4 = column4;
	}

	public String getColumn1() {
		return Column1;
	}

	public void setColumn1(String column1) {
		Column1 = column1;
	}

	public String getColumn2() {
		return Column2;
	}

	public void setColumn2(String column2) {
		Column2 = column2;
	}

	public String getColumn3() {
		return Column3;
	}

	public void setColumn3(String column3) {
		Column3 = column3;
	}

	public String getColumn4() {
		return Column4;
	}

	public void setColumn4(String column4) {
		Column4 = column4;
	}

	public String getColumn5() {
		return Column5;
	}

	public void setColumn5(String column5) {
		Column5 = column5;
	}

	public String getColumn6() {
		return Column6;
	}

	public void setColumn6(String column6) {
		Column6 = column6;
	}

	public String getColumn7() {
		return Column7;
	}

	public void setColumn7(String column7) {
		Column7 = column7;
	}

}
