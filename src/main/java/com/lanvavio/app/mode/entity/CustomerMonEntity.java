/*
 * Holds one list row: a name, Mobile, several time strings, an IsShowMobile string and two IDs,
 * all through plain getters and setters; with no constructor declared, every field starts null.
 */
package com.lanvavio.app.mode.entity;

//新客保列表实体
public class CustomerMonEntity {
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * name sits between the accessors rather than with the other fields; Java allows any order, so
     * moving it changes nothing.
     */
    private String name;
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    /**
     * Mobile :
     * SingInTime :
     * SubmitOpenTime : 2018-02-09
     * PostTIme :
     * ApproveTime
     * IsShowMobile : False
     * PICOID
     * PICID
     */


    private String Mobile;
    /**
     * SingInTime and PostTIme keep that exact spelling in their accessor names, getSingInTime and
     * getPostTIme, so callers must match it.
     */
    private String SingInTime;
    private String SubmitOpenTime;
    private String PostTIme;
    private String ApproveTime;
    /**
     * IsShowMobile is text; for the sample's "False", Boolean.parseBoolean ignores case and
     * returns false, while equals("false") would not match.
     */
    private String IsShowMobile;
    private String PICOID;
    private String PICID;

    public String getSingInTime() {
        return SingInTime;
    }

    public void setSingInTime(String SingInTime) {
        this.SingInTime = SingInTime;
    }

    public String getSubmitOpenTime() {
        return SubmitOpenTime;
    }

    public void setSubmitOpenTime(String SubmitOpenTime) {
        this.SubmitOpenTime = SubmitOpenTime;
    }

    public String getPostTIme() {
        return PostTIme;
    }

    public void setPostTIme(String PostTIme) {
        this.PostTIme = PostTIme;
    }

    public String getApproveTime() {
        return ApproveTime;
    }

    public void setApproveTime(String ApproveTime) {
        this.ApproveTime = ApproveTime;
    }

    public String getIsShowMobile() {
        return IsShowMobile;
    }

    public void setIsShowMobile(String IsShowMobile) {
        this.IsShowMobile = IsShowMobile;
    }

    public String getPICOID() {
        return PICOID;
    }

    public void setPICOID(String PICOID) {
        this.PICOID = PICOID;
    }

    public String getPICID() {
        return PICID;
    }

    public void setPICID(String PICID) {
        this.PICID = PICID;
    }

}
