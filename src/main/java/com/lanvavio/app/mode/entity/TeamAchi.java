/*
 * Holds one person's row of 租售业绩 figures as plain get/set pairs, with no logic between them. Every
 * field is a String, the amounts included. A caller that sums or compares them must parse the text
 * itself and decide how to treat null or non-numeric values. Each field stays null until its
 * setter runs.
 */
package com.lanvavio.app.mode.entity;

/**
 * 租售业绩
 */
public class TeamAchi {

    /**
     * ID and Name identify the person the figures belong to. The remaining thirteen fields are
     * figures stored under the abbreviations shown, with no unit or format enforced here.
     */
    private String ID;// 用户id
    private String Name;// 姓名
    private String JERG;
    private String JEQY;
    private String HKAmount;
    private String XJHK;
    private String AJHK;
    private String TSRG;
    private String TSQY;
    private String DHL;
    private String DFL;
    private String PKL;
    private String ZQY;
    private String ZHQY;
    private String DKQY;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    /**
     * The parameter is the lower-case name, so the bare assignment reaches the field Name without
     * this. Every other setter in this class shares its parameter's name with the field and so
     * must write this.ID, this.JERG and so on.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getJERG() {
        return JERG;
    }

    public void setJERG(String JERG) {
        this.JERG = JERG;
    }

    public String getJEQY() {
        return JEQY;
    }

    public void setJEQY(String JEQY) {
        this.JEQY = JEQY;
    }

    public String getHKAmount() {
        return HKAmount;
    }

    public void setHKAmount(String HKAmount) {
        this.HKAmount = HKAmount;
    }

    public String getXJHK() {
        return XJHK;
    }

    public void setXJHK(String XJHK) {
        this.XJHK = XJHK;
    }

    public String getAJHK() {
        return AJHK;
    }

    public void setAJHK(String AJHK) {
        this.AJHK = AJHK;
    }

    public String getTSRG() {
        return TSRG;
    }

    public void setTSRG(String TSRG) {
        this.TSRG = TSRG;
    }

    public String getTSQY() {
        return TSQY;
    }

    public void setTSQY(String TSQY) {
        this.TSQY = TSQY;
    }

    public String getDHL() {
        return DHL;
    }

    public void setDHL(String DHL) {
        this.DHL = DHL;
    }

    public String getDFL() {
        return DFL;
    }

    public void setDFL(String DFL) {
        this.DFL = DFL;
    }

    public String getPKL() {
        return PKL;
    }

    public void setPKL(String PKL) {
        this.PKL = PKL;
    }

    public String getZQY() {
        return ZQY;
    }

    public void setZQY(String ZQY) {
        this.ZQY = ZQY;
    }

    public String getZHQY() {
        return ZHQY;
    }

    public void setZHQY(String ZHQY) {
        this.ZHQY = ZHQY;
    }

    public String getDKQY() {
        return DKQY;
    }

    public void setDKQY(String DKQY) {
        this.DKQY = DKQY;
    }
}
