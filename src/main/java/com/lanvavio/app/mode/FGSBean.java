/*
 * Branch option shown for selection: an ID, a name and a type, all strings.
 */
package com.lanvavio.app.mode;

/**
 * 区域分公司选择-显示的
 */
public class FGSBean extends BaseDataEitity {
    public String ID;
    public String Name;
    public String Type;
}
