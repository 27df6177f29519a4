/*
 * Detail content for one item: counts, title, body, creator and time fields, all as strings.
 */
package com.lanvavio.app.mode;

/**
 * 资料详情内容
 */
public class Datainfomess extends BaseDataEitity {
    public String CstNum;
    public String CreateDatetime;
    public String Content;
    public String ID;
    public String Title;
    public String EndDatetime;
    public String StartUserName;
    public String BeginDatetime;
}
