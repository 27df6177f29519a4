/*
 * One row of the company list, holding an ID, a name and four further text fields, each with a
 * getter and setter that read or replace the stored value.
 */
package com.lanvavio.app.mode;

public class FYXKDataCompany extends BaseEntity{
    /**
     * ID : 8ca9d2e3-2610-49cd-914d-fb635f67f451
     * KS : 指标
     * XK : 0.00
     * YS : 0.00
     * ListIndex : 1
     */

    private String ID;
    private String Name;
    private String KS;
    /**
     * The class comment's sample shows XK and YS as decimal text, so callers must parse them
     * before doing arithmetic.
     */
    private String XK;
    private String YS;
    /**
     * ListIndex is kept as text even though its sample is a small integer. Sorting by it as a
     * string would place 10 before 2.
     */
    private String ListIndex;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getKS() {
        return KS;
    }

    public void setKS(String KS) {
        this.KS = KS;
    }

    public String getXK() {
        return XK;
    }

    public void setXK(String XK) {
        this.XK = XK;
    }

    public String getYS() {
        return YS;
    }

    public void setYS(String YS) {
        this.YS = YS;
    }

    public String getListIndex() {
        return ListIndex;
    }

    public void setListIndex(String ListIndex) {
        this.ListIndex = ListIndex;
    }
}
