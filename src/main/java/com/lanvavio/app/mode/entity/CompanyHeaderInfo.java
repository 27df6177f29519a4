/*
 * Holds three strings, SMName, ZZUserNum and JZUserNum; the two UserNum values are text, so counts
 * need parsing, and with no constructor declared all three start null.
 */
package com.lanvavio.app.mode.entity;

public class CompanyHeaderInfo {
    private String SMName;

    public String getSMName() {
        return SMName;
    }

    public void setSMName(String SMName) {
        this.SMName = SMName;
    }

    public String getZZUserNum() {
        return ZZUserNum;
    }

    public void setZZUserNum(String ZZUserNum) {
        this.ZZUserNum = ZZUserNum;
    }

    public String getJZUserNum() {
        return JZUserNum;
    }

    public void setJZUserNum(String JZUserNum) {
        this.JZUserNum = JZUserNum;
    }

    private String ZZUserNum;

    private String JZUserNum;

}
