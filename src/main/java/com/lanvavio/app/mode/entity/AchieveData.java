/*
 * Holds one row of string-valued figures together with a name and an ID, exposed through plain
 * getters and setters with no logic between them. No constructor is declared, so Java supplies a
 * public no-argument one, and every field stays null until its setter is called. Values are kept
 * exactly as text, so anything shaped like the fractions or percentages in the sample block must
 * be parsed by the caller before any arithmetic or sorting.
 */
package com.lanvavio.app.mode.entity;

/**
 * 业绩平台
 */
public class AchieveData {
    /**
     * The accessors for the last four fields sit above the field declarations; Java resolves
     * fields regardless of where they are declared, so this placement has no effect.
     */
    public String getQRF() {
        return QRF;
    }

    public void setQRF(String QRF) {
        this.QRF = QRF;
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

    /**
     * Name : [目标任务]
     * RG : 33/0
     * QY : 341/954
     * HK : 108/0
     * AJ : 139/154
     * XJ : 598/5584
     * PK : 8/32
     * DNF : 8%
     * DOF : 12%
     * ID : 3670
     * QRF : 41%
     * ZQY : 341/954
     * ZHQY : 581/1476
     * DKQY : 18%
     */

    private String Name;
    /**
     * Field names keep their upper-case spelling and each getter and setter name is built from it,
     * so renaming a field means renaming its accessor pair too.
     */
    private String RG;
    private String QY;
    private String HK;
    private String AJ;
    private String XJ;
    private String PK;
    private String DNF;
    private String DOF;
    private String ID;
    private String QRF;
    private String ZQY;
    private String ZHQY;
    private String DKQY;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRG() {
        return RG;
    }

    public void setRG(String RG) {
        this.RG = RG;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    public String getHK() {
        return HK;
    }

    public void setHK(String HK) {
        this.HK = HK;
    }

    public String getAJ() {
        return AJ;
    }

    public void setAJ(String AJ) {
        this.AJ = AJ;
    }

    public String getXJ() {
        return XJ;
    }

    public void setXJ(String XJ) {
        this.XJ = XJ;
    }

    public String getPK() {
        return PK;
    }

    public void setPK(String PK) {
        this.PK = PK;
    }

    public String getDNF() {
        return DNF;
    }

    public void setDNF(String DNF) {
        this.DNF = DNF;
    }

    public String getDOF() {
        return DOF;
    }

    public void setDOF(String DOF) {
        this.DOF = DOF;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }


}
