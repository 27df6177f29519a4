/*
 * Answer option with an ID, a display name and an order value, all stored as strings.
 */
package com.lanvavio.app.mode;

/**
 * 家庭状况-家庭结构答案选项
 */
public class Answerlist extends BaseDataEitity {
    public String ID;
    public String Name;
    public String OrderNO;
}
