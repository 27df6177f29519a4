/*
 * Holds one row of per-type approval counts: an approval type name followed by six count values,
 * all as text. The seven-argument constructor is the only one, so every instance is built with all
 * values at once, though setters can change them afterwards.
 */
package com.lanvavio.app.mode.entity;

public class ProcessData {
    private String ApproveType;
    private String submit;
    private String yzx;
    private String yswzx;
    private String approval;
    private String Reject;
    private String Terminated;

    public String getApproveType() {
        return ApproveType;
    }

    public void setApproveType(String approveType) {
        ApproveType = approveType;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getYzx() {
        return yzx;
    }

    public void setYzx(String yzx) {
        this.yzx = yzx;
    }

    public String getYswzx() {
        return yswzx;
    }

    public void setYswzx(String yswzx) {
        this.yswzx = yswzx;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getReject() {
        return Reject;
    }

    public void setReject(String reject) {
        Reject = reject;
    }

    public String getTerminated() {
        return Terminated;
    }

    public void setTerminated(String terminated) {
        Terminated = terminated;
    }

    /**
     * Arguments run in the same order as the fields. Since all seven are String, swapping two
     * counts still compiles, so call sites must keep this order.
     */
    public ProcessData(String approveType, String submit, String yzx, String yswzx, String approval, String reject, String terminated) {
        ApproveType = approveType;
        this.submit = submit;
        this.yzx = yzx;
        this.yswzx = yswzx;
        this.approval = approval;
        Reject = reject;
        // The counts are strings such as "25885"; adding them up needs Integer.parseInt or
        // similar, which throws on null or non-numeric text.
        Terminated = terminated;
    }
    /*"ApproveType":"请假",
            "submit":"25885",
            "yzx":"68728",
            "yswzx":"96403",
            "approval":"47949",
            "Reject":"20587",
            "Terminated":"26874"*/
}
