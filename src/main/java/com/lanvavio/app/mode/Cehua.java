/*
 * Wealth-assessment questionnaire row made up entirely of string counts and names.
 */
package com.lanvavio.app.mode;

/**
 * 财富测评的问卷
 */
public class Cehua extends BaseDataEitity {
    public String Num;
    public String Name;
    /**
     * Gender and gender are separate fields that differ only in case, and so are Num and NUM. Each
     * pair therefore maps to two different keys.
     */
    public String Gender;
    public String gender;
    public String NUM;
    public String ProCheckUpNum;
    public String AgentName;
    public String HKNum;
    public String GJNUM;
    public String PSNUM;
    public String ReadNum;
    public String AJMQNum;
    public String QYNum;
    public String FPNum;

}
