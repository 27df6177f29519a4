/*
 * Customer entry with an ID, a name and read and sign-in markers, all as strings.
 */
package com.lanvavio.app.mode;

/**
 * 客户信息
 */
public class DataCstinfo extends BaseDataEitity {
    public String IsRead;
    public String ID;
    public String IsSignIn;
    public String Name;
}
