/*
 * Holds one change record: the changed address and mobile, who made the change and when, all as
 * text.
 */
package com.lanvavio.app.mode.entity;

public class QueryMoreInfo {
    //{"ModifyAddress":"","ModifyMobile":"","ModifyUserName":"","ModifyDate":"2017/2/17 11:24:32"}
    private String ModifyAddress;
    private String ModifyMobile;
    private String ModifyUserName;
    /**
     * The sample uses slashes with unpadded month and day, so plain string comparison does not
     * give time order: a month of 10 sorts before a month of 2 as text. Parse the value first.
     */
    private String ModifyDate;//": "2017/2/17 11:24:32"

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
