/*
 * Holds one organisation row: an OrgID, a simpName and fourteen more string columns, each with a
 * plain getter and setter. No constructor is declared, so every field starts null. Values are text
 * throughout, and the sample block shows some columns packing several numbers with "|" or "/"
 * separators, which callers must split themselves.
 */
package com.lanvavio.app.mode.entity;

public class AmountDslData {

    /**
     * simpName is the one field in lower camel case; its accessors sit at the end of the class,
     * after the other fields are declared, which Java allows.
     */
    private String simpName;

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String OrgID) {
        this.OrgID = OrgID;
    }

    public String getDK() {
        return DK;
    }

    public void setDK(String DK) {
        this.DK = DK;
    }

    public String getHJ() {
        return HJ;
    }

    public void setHJ(String HJ) {
        this.HJ = HJ;
    }

    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getZH() {
        return ZH;
    }

    public void setZH(String ZH) {
        this.ZH = ZH;
    }

    public String getXS() {
        return XS;
    }

    public void setXS(String XS) {
        this.XS = XS;
    }

    public String getGL() {
        return GL;
    }

    public void setGL(String GL) {
        this.GL = GL;
    }

    public String getZC() {
        return ZC;
    }

    public void setZC(String ZC) {
        this.ZC = ZC;
    }

    public String getJL() {
        return JL;
    }

    public void setJL(String JL) {
        this.JL = JL;
    }

    public String getZG() {
        return ZG;
    }

    public void setZG(String ZG) {
        this.ZG = ZG;
    }

    public String getZJ() {
        return ZJ;
    }

    public void setZJ(String ZJ) {
        this.ZJ = ZJ;
    }

    public String getCHJL() {
        return CHJL;
    }

    public void setCHJL(String CHJL) {
        this.CHJL = CHJL;
    }

    public String getCHZY() {
        return CHZY;
    }

    public void setCHZY(String CHZY) {
        this.CHZY = CHZY;
    }

    public String getHTJL() {
        return HTJL;
    }

    public void setHTJL(String HTJL) {
        this.HTJL = HTJL;
    }

    public String getHTZY() {
        return HTZY;
    }

    public void setHTZY(String HTZY) {
        this.HTZY = HTZY;
    }

    /**
     * OrgID : 6389
     * simpName :
     * DK : 0
     * HJ : 0
     * JD : 0
     * ZH : 0
     * XS : 0
     * GL : 3329|2306
     * ZC : 8264|6601
     * JL : 0
     * ZG : 0
     * ZJ : 130.104/2/22
     * CHJL : 0
     * CHZY : 0
     * HTJL : 0
     * HTZY : 0
     */

    private String OrgID;

    private String DK;
    private String HJ;
    private String JD;
    private String ZH;
    private String XS;
    /**
     * GL and ZC are stored unsplit, so a value holding two numbers joined by "|" stays one string
     * here and nothing checks its shape.
     */
    private String GL;
    private String ZC;
    private String JL;
    private String ZG;
    /**
     * ZJ likewise keeps its "/"-separated parts as one string; nothing here checks how many parts
     * it has.
     */
    private String ZJ;
    private String CHJL;
    private String CHZY;
    private String HTJL;
    private String HTZY;

    public String getSimpName() {
        return simpName;
    }

    public void setSimpName(String simpName) {
        this.simpName = simpName;
    }

}
