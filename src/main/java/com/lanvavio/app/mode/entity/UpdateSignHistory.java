/*
 * One entry in the history of 电子签章 changes: who made the change, when, from which mobile number
 * and address, plus a PICID. All five fields are Strings with plain get/set pairs. ModifyDate
 * therefore has no date type, and sorting entries by it relies on the text format supplied.
 */
package com.lanvavio.app.mode.entity;

/**
 * 更新电子签章的历史
 */
public class UpdateSignHistory {

    private String ModifyUserName;
    private String ModifyDate;
    private String ModifyMobile;
    private String ModifyAddress;
    private String PICID;

    public String getPICID() {
        return PICID;
    }

    public void setPICID(String PICID) {
        this.PICID = PICID;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyMobile() {
        return ModifyMobile;
    }

    public void setModifyMobile(String modifyMobile) {
        ModifyMobile = modifyMobile;
    }

    public String getModifyAddress() {
        return ModifyAddress;
    }

    public void setModifyAddress(String modifyAddress) {
        ModifyAddress = modifyAddress;
    }
}
