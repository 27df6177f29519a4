/*
 * Holds one row of market figures: an id, a period name, a row name and six figures kept as text,
 * shown with two decimals in the sample. No arithmetic happens here; each figure comes back
 * exactly as set.
 */
package com.lanvavio.app.mode.entity;

/**
 *
 * 市场数据监测 DataDetection 界面 首页实体类
 *
 */
public class SJJCFirst {


    /**
     * "ID": "1",
     * "SDateName": "日",
     * "Name": "日环比",
     * "CJJE": "3.22",
     * "CJHB": "6.54",
     * "CJTB": "3.22",
     * "SCJJ": "6.54",
     * "JJHB": "3.22",
     * "JJTB": "17.22"
     */

    private String ID;
    private String SDateName;
    private String Name;
    /**
     * The six figures from CJJE through JJTB are strings such as "3.22". Converting them with
     * Double.parseDouble or BigDecimal is left to callers, and a null or non-numeric value makes
     * such parsing throw.
     */
    private String CJJE;
    private String CJHB;
    private String CJTB;
    private String SCJJ;
    private String JJHB;
    private String JJTB;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSDateName() {
        return SDateName;
    }

    public void setSDateName(String SDateName) {
        this.SDateName = SDateName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCJJE() {
        return CJJE;
    }

    public void setCJJE(String CJJE) {
        this.CJJE = CJJE;
    }

    public String getCJHB() {
        return CJHB;
    }

    public void setCJHB(String CJHB) {
        this.CJHB = CJHB;
    }

    public String getCJTB() {
        return CJTB;
    }

    public void setCJTB(String CJTB) {
        this.CJTB = CJTB;
    }

    public String getSCJJ() {
        return SCJJ;
    }

    public void setSCJJ(String SCJJ) {
        this.SCJJ = SCJJ;
    }

    public String getJJHB() {
        return JJHB;
    }

    public void setJJHB(String JJHB) {
        this.JJHB = JJHB;
    }

    public String getJJTB() {
        return JJTB;
    }

    public void setJJTB(String JJTB) {
        this.JJTB = JJTB;
    }
}
