/*
 * Groups an org id, an org name and a Total string with a list of ManagerPartBData rows. All four
 * stay null until set.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.entity.ManagerPartBData;

import java.util.List;

public class PartBBean {
    /**
     * Total is kept as a String, so summing or comparing it needs a conversion by the caller.
     */
    private String Total;
    private String OrgID;
    private String OrgName;
    private List<ManagerPartBData> mList;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    /**
     * Returns the stored list itself, or null before setmList is called. The accessor name keeps
     * the field's m prefix.
     */
    public List<ManagerPartBData> getmList() {
        return mList;
    }

    public void setmList(List<ManagerPartBData> mList) {
        this.mList = mList;
    }
}
