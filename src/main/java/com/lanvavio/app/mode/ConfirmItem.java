package com.lanvavio.app.mode;

/**
 * 当前咨询-到访确认
 */
public class ConfirmItem extends BaseDataEitity{
    /**
     * The time fields are strings; parse them before comparing or ordering by date.
     */
    public String TjTime;//带看时间
    public String CreatorName;//带看顾问
    public String ID;
    public String OrderPhone;//认证手机号
    public String TjName;//带看项目
    public String OrderName;//客户名称
    public String CreateTime;//认证时间
    public String CreateDate;//到访时间 如果为空就显示 未接待到访
}
