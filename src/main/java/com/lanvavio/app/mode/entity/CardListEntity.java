/*
 * Holds one card or booking row in three field groups: AID through BookingStatus, BUGUID through
 * isShow, and ProjectName through the two boolean flags. Only two constructors are declared, and
 * both fill just the activity name, type, booking count, booking condition and wait days plus one
 * flag; every other String stays null and the unset flag stays false. With no no-argument
 * constructor, new CardListEntity() does not compile.
 */
package com.lanvavio.app.mode.entity;

/**
 * 明源卡券
 */
public class CardListEntity {

    /**
     * AID : 1031
     * AName : 测试看房
     * ActivateCount : 0
     * CancelCount : 0
     * ChangeSignCount : 0
     * ActiveNum : 0
     */

    private String AID;
    private String AName;
    private String ActivateCount;
    private String CancelCount;
    private String ChangeSignCount;
    private String ActiveNum;
    private String CstName;
    private String ApproveTime;
    private String SalesManName;
    private String BookingStatus;

    private String BUGUID;
    private String PID;
    private String BuName;
    private String BookingEvent;
    private String BookingCount;
    /**
     * isShow is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String isShow;

    public String getBUGUID() {
        return BUGUID;
    }

    public void setBUGUID(String BUGUID) {
        this.BUGUID = BUGUID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getBuName() {
        return BuName;
    }

    public void setBuName(String buName) {
        BuName = buName;
    }

    public String getBookingEvent() {
        return BookingEvent;
    }

    public void setBookingEvent(String bookingEvent) {
        BookingEvent = bookingEvent;
    }

    public String getBookingCount() {
        return BookingCount;
    }

    public void setBookingCount(String bookingCount) {
        BookingCount = bookingCount;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    private String ProjectName;
    private String ActiveGUID;
    private String ActiveName;
    private String ActiveType;
    private String BookingCondition;
    private String WaitDays;
    /**
     * istitle and isdouble each have two readers, getIstitle and istitle(), getIsdouble and
     * isdouble(), which return the same field, so a change through the setter shows in both.
     */
    private boolean istitle;
    private boolean isdouble;

    public String getProjectName() {
        return ProjectName;
    }
    /**
     * The setter parameter differs from the field only in case, so the unqualified assignment
     * writes the field; the same holds in the other capitalised setters of this class.
     */
    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }


    public String getActiveGUID() {
        return ActiveGUID;
    }

    public void setActiveGUID(String activeGUID) {
        ActiveGUID = activeGUID;
    }

    public String getActiveName() {
        return ActiveName;
    }

    public void setActiveName(String activeName) {
        ActiveName = activeName;
    }

    public String getActiveType() {
        return ActiveType;
    }

    public void setActiveType(String activeType) {
        ActiveType = activeType;
    }

    public String getBookingCondition() {
        return BookingCondition;
    }

    public void setBookingCondition(String bookingCondition) {
        BookingCondition = bookingCondition;
    }

    public String getWaitDays() {
        return WaitDays;
    }

    public void setWaitDays(String waitDays) {
        WaitDays = waitDays;
    }
    /**
     * Returns the primitive boolean, so the flag is never null; it is false until a constructor or
     * setIstitle sets it.
     */
    public boolean getIstitle() {
        return istitle;
    }

    public void setIstitle(boolean istitle) {
        this.istitle = istitle;
    }

    public boolean getIsdouble() {
        return isdouble;
    }

    public void setIsdouble(boolean isdouble) {
        this.isdouble = isdouble;
    }

    /**
     * Chosen when the boolean comes second: new CardListEntity("A", true, "T", "3", "C", "7") sets
     * ActiveName "A", istitle true, ActiveType "T", BookingCount "3", BookingCondition "C" and
     * WaitDays "7", and leaves isdouble false.
     */
    public CardListEntity(String activeName,  boolean istitle,String activeType
            , String bookingCount, String bookingCondition, String waitDays) {
        ActiveName = activeName;
        this.istitle = istitle;
        ActiveType = activeType;
        BookingCount=bookingCount;
        BookingCondition=bookingCondition;
        WaitDays=waitDays;
    }
    /**
     * Chosen when the boolean comes last; it sets isdouble and leaves istitle false. Both
     * constructors take the same five strings, so only the position of the boolean tells them
     * apart, and putting it in the wrong place silently picks the other constructor and sets the
     * other flag.
     */
    public CardListEntity(String activeName, String activeType
            , String bookingCount, String bookingCondition, String waitDays,boolean isdouble) {
        ActiveName = activeName;
        ActiveType = activeType;
        BookingCount=bookingCount;
        BookingCondition=bookingCondition;
        WaitDays=waitDays;
        this.isdouble=isdouble;
    }


    public boolean istitle() {
        return istitle;
    }

    public boolean isdouble() {
        return isdouble;
    }

    /**
     * Counts such as ActivateCount and CancelCount are Strings, so any numeric total needs parsing
     * first.
     */
    public String getAID() {
        return AID;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public String getAName() {
        return AName;
    }

    public void setAName(String AName) {
        this.AName = AName;
    }

    public String getActivateCount() {
        return ActivateCount;
    }

    public void setActivateCount(String ActivateCount) {
        this.ActivateCount = ActivateCount;
    }

    public String getCancelCount() {
        return CancelCount;
    }

    public void setCancelCount(String CancelCount) {
        this.CancelCount = CancelCount;
    }

    public String getChangeSignCount() {
        return ChangeSignCount;
    }

    public void setChangeSignCount(String ChangeSignCount) {
        this.ChangeSignCount = ChangeSignCount;
    }

    public String getActiveNum() {
        return ActiveNum;
    }

    public void setActiveNum(String ActiveNum) {
        this.ActiveNum = ActiveNum;
    }

    public String getCstName() {
        return CstName;
    }

    public void setCstName(String CstName) {
        this.CstName = CstName;
    }

    public String getApproveTime() {
        return ApproveTime;
    }

    public void setApproveTime(String ApproveTime) {
        this.ApproveTime = ApproveTime;
    }

    public String getSalesManName() {
        return SalesManName;
    }

    public void setSalesManName(String SalesManName) {
        this.SalesManName = SalesManName;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String BookingStatus) {
        this.BookingStatus = BookingStatus;
    }
}
