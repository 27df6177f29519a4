/*
 * Follow-up record for one contact. It holds counts, the adviser's job and name, the follow-up
 * time and description, and an identifier.
 */
package com.lanvavio.app.mode;

/**
 * 媒介个人查询页面-跟进记录
 */
public class CommunicateEntity extends BaseDataEitity {
    public String HFNum;
    public String JobName;
    public String Gender;
    public String FollowDt;
    public String NoReadNum;
    public String step;
    public String followupdesc;
    public String SaleName;//顾问名称
    public String CFType;
    public String PICFUID;//跟进标识
}
