/*
 * Holds one sign-in result from a scanned code: the activity, the person who signed in with
 * identity and phone numbers, the account tied to the activity, the sign-in time and a count. It
 * implements Serializable and every field is a String, so an instance can be written whole through
 * Java serialization. It declares no serialVersionUID, so the runtime computes one from the class
 * shape, and changing the fields changes that value.
 */
package com.lanvavio.app.mode.entity;

import java.io.Serializable;

/**
 *
 * 二维码扫描结果实体类
 * 活动记点签到
 *
 */
public class QrScanResultEntity implements Serializable {

    /*[{
        "ActivityName": 活动名称
        "UserName": 扫描签到人员名称
        "CardID": 签到人身份证号码
        "MobileTel": 签到人电话
        "ActiveNum": 活动对应账号
        "SingInTime": 签到时间
        "SingInCount": 签到人数
    }]
*/
    private String ActivityName;
    private String UserName;
    private String CardID;
    private String MobileTel;
    private String ActiveNum;
    private String SingInTime;// = "2017-11-10 15:54:21",
    /**
     * Neither the count nor the time is parsed here; the time string sorts in time order only
     * while every value keeps one fixed layout.
     */
    private String SingInCount;// = "3"

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String mobileTel) {
        MobileTel = mobileTel;
    }

    public String getActiveNum() {
        return ActiveNum;
    }

    public void setActiveNum(String activeNum) {
        ActiveNum = activeNum;
    }

    public String getSingInTime() {
        return SingInTime;
    }

    public void setSingInTime(String singInTime) {
        SingInTime = singInTime;
    }

    public String getSingInCount() {
        return SingInCount;
    }

    public void setSingInCount(String singInCount) {
        SingInCount = singInCount;
    }
}
