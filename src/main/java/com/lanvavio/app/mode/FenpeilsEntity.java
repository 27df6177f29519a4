/*
 * One row with an ID, an order name and mobile, three person names and three time fields. Every
 * value is a string, so times stay in whatever text form they arrive.
 */
package com.lanvavio.app.mode;

public class FenpeilsEntity extends BaseDataEitity{
    public String ID;
    public String OrderName;
    public String Mobile;
    public String ConfirmName;
    public String ReferName;
    public String SaleName;
    public String SaleTime;
    public String ReferTime;
    public String ConfirmTime;
}
