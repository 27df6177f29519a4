/*
 * A chosen customer, held as an ID and a name.
 */
package com.lanvavio.app.mode;

/**
 * 选中报备客户实体类
 */
public class DataCst extends BaseDataEitity {
    public String ID;//客户id
    public String Name;
}
