/*
 * Carries one row of string figures with a name, an ID and a TYPE value, through getters and
 * setters only. It repeats several field names from AchieveData but is a separate class with no
 * shared parent, so code that handles both must read each type on its own. With no declared
 * constructor, a new instance has every field null.
 */
package com.lanvavio.app.mode.entity;

/**
 * 业绩 新样式  接口调整
 */
public class AchieveDataNewStyle {


    /**
     * Name : 持有更多物权率
     * RG : 17%
     * RGTS : 155/937
     * QY : 3%
     * QYTS : 31/937
     * HK : 6%
     * AJ : 11%
     * XJ : 4%
     * PK : 10%
     * DOF : 29%
     * ID : 1
     * QRF : 15%
     */


    private String Name;
    /**
     * Every value, including ones the sample shows with a percent sign or as a fraction, is stored
     * as text, so sorting or arithmetic needs parsing first.
     */
    private String RG;
    private String RGTS;
    private String QY;
    private String QYTS;
    private String HK;
    private String AJ;
    private String XJ;
    private String PK;
    private String DOF;
    private String ID;
    private String QRF;
    /**
     * TYPE does not appear in the sample block above; it is read and written the same way as the
     * other fields and starts as null.
     */
    private String TYPE;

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

    public String getRGTS() {
        return RGTS;
    }

    public void setRGTS(String RGTS) {
        this.RGTS = RGTS;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    public String getQYTS() {
        return QYTS;
    }

    public void setQYTS(String QYTS) {
        this.QYTS = QYTS;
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

    public String getQRF() {
        return QRF;
    }

    public void setQRF(String QRF) {
        this.QRF = QRF;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
