/*
 * One record of text fields: two IDs, a name and gender, a step, room text, first and last dates,
 * two amounts, a confirm flag, contract and next-pay dates, and an IsYQ flag with YQDate.
 */
package com.lanvavio.app.mode;

public class HaveWriteEntity extends BaseDataEitity {

    public String PICOID;
    public String TradeGUID;
    public String name;
    public String gender;
    public String step;
    public String Roominfo;
    public String FirstDt;
    public String lastFDt;

    /**
     * Amounts arrive as strings, so any sum or comparison needs parsing first.
     */
    public String BaceAmount;
    public String RmbHtTotal;
    public String isCstConfirm;
    public String ContractDate;
    public String NextPayDate;
    public String IsYQ;
    public String YQDate;
}
