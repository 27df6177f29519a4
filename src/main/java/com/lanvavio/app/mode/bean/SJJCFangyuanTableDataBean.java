/*
 * Holds one row of up to seven string columns plus an id. Four constructors fill the first 2, 5, 6
 * or 7 columns in order, and any column not passed stays null. The id is never set by a
 * constructor, only by setId. Setters let single cells change after construction.
 */
package com.lanvavio.app.mode.bean;

public class SJJCFangyuanTableDataBean {

    /**
     * No constructor assigns this field, so it is null until setId runs.
     */
    private String id;
    private String Column1;
    private String Column2;
    private String Column3;
    private String Column4;
    private String Column5;
    private String Column6;
    private String Column7;

    /**
     * Two columns only. For example, new SJJCFangyuanTableDataBean("a", "b") leaves Column3
     * through Column7 null, so code reading later columns must handle null.
     */
    public SJJCFangyuanTableDataBean(String column1, String column2) {
        Column1 = column1;
        Column2 = column2;
    }

    /**
     * Fills Column1 to Column5, leaving Column6 and Column7 null. There is no three- or
     * four-column form, so such rows must pass extra values or set the columns afterwards.
     */
    public SJJCFangyuanTableDataBean(String column1, String column2, String column3, String column4, String column5) {
        Column1 = column1;
        Column2 = column2;
        Column3 = column3;
        Column4 = column4;
        Column5 = column5;
    }

    /**
     * Fills Column1 to Column6 and leaves Column7 null.
     */
    public SJJCFangyuanTableDataBean(String column1, String column2, String column3, String column4,
                                     String column5, String column6) {
        Column1 = column1;
        Column2 = column2;
        Column3 = column3;
        Column4 = column4;
        Column5 = column5;
        Column6 = column6;
    }

    /**
     * Full row: every column is set, though id still needs setId.
     */
    public SJJCFangyuanTableDataBean(String column1, String column2, String column3, String column4,
                                     String column5, String column6, String column7) {
        Column1 = column1;
        Column2 = column2;
        Column3 = column3;
        Column4 = column4;
        Column5 = column5;
        Column6 = column6;
        Column7 = column7;
    }


    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
