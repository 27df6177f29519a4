/*
 * Fields for one order record, including the order date, first date, IsYQ, YQDate and customer
 * identity, all kept as strings with no parsing or defaults.
 */
package com.lanvavio.app.mode;

public class Rengouweiqianclass extends BaseDataEitity {

    public String OrderDate;
    public String IsYQ;
    public String lastFDt;
    public String step;
    public String FirstDt;
    public String Roominfo;
    public String TradeGUID;
    public String PICOID;
    public String gender;
    public String name;
    public String isCstConfirm;
    public String YQDate;

}
