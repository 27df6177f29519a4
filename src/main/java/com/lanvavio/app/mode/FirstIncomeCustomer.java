/*
 * Plain holder of customer details as text. Unlike most classes here it extends nothing, so it
 * carries only these ten fields.
 */
package com.lanvavio.app.mode;

public class FirstIncomeCustomer {
    public String customname;
    public String phone;
    public String postion;
    public String gender;
    public String gendertext;
    public String customnaturetext;
    public String customlevel;
    public String intentproject;
    public String fromchannle;
    public String followcontent;

}
