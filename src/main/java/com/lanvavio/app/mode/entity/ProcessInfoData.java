/*
 * Holds one approval process entry for a list: its title, submitter, submit time, state, a
 * template id, approval type, a data key and the dqjd value. Every value is text and is returned
 * as given.
 */
package com.lanvavio.app.mode.entity;

public class ProcessInfoData {
    //{"title":"抓住你没商量","submituserName":"","submitdatetime":"2017-02-17 16:49","state":"已取消","runttempid":"3","ApproveType":"请假"}
    private String title;//": "抓住你没商量",
    private String submituserName;
    /**
     * Kept in the minute-level text form of the sample, so ordering entries by it as strings gives
     * time order only while every value uses that same fixed layout.
     */
    private String submitdatetime;//": "2017-02-17 16:49",
    private String state;//": "已取消",
    private String runttempid;//": "3",
    private String ApproveType;//": "请假"
    /**
     * Absent from the sample record above; it is null unless the source supplies it or setDataKey
     * is called.
     */
    private String DataKey;
    private String dqjd;//": "抄送人",
    public String getDataKey() {
        return DataKey;
    }

    public void setDataKey(String dataKey) {
        DataKey = dataKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getSubmituserName() {
        return submituserName;
    }

    public void setSubmituserName(String submituserName) {
        this.submituserName = submituserName;
    }

    public String getSubmitdatetime() {
        return submitdatetime;
    }

    public void setSubmitdatetime(String submitdatetime) {
        this.submitdatetime = submitdatetime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRunttempid() {
        return runttempid;
    }

    public void setRunttempid(String runttempid) {
        this.runttempid = runttempid;
    }

    public String getApproveType() {
        return ApproveType;
    }

    public void setApproveType(String approveType) {
        ApproveType = approveType;
    }

    public String getDqjd() {
        return dqjd;
    }

    public void setDqjd(String dqjd) {
        this.dqjd = dqjd;
    }
}
