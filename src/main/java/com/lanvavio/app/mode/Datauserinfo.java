/*
 * Detail content for one item with state, name, times and an IsStartUser marker, all as strings.
 */
package com.lanvavio.app.mode;

/**
 * 资料详情内容
 */
public class Datauserinfo extends BaseDataEitity {
    public String CstNum;
    public String State;
    public String Content;
    public String BeginDatetime;
    public String ID;
    public String Title;
    public String Name;
    public String StartDatetime;
    public String StartUserName;
    public String IsStartUser;
}
