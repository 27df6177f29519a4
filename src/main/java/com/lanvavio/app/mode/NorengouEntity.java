/*
 * Counts stored as text in two parallel sets of seventeen fields, prefixed df and sf, plus ysxnum.
 * In each set, groups A to D each have a total and three counts with the suffixes 1W, 1W_1M and
 * 1M_3M, followed by one overall number.
 */
package com.lanvavio.app.mode;

public class NorengouEntity extends BaseDataEitity {
    public String dfAnum;
    public String dfAnum1W;
    public String dfAnum1W_1M;
    public String dfAnum1M_3M;
    public String dfBnum;
    public String dfBnum1W;
    public String dfBnum1W_1M;
    public String dfBnum1M_3M;
    public String dfCnum;
    public String dfCnum1W;
    public String dfCnum1W_1M;
    public String dfCnum1M_3M;
    public String dfDnum;
    public String dfDnum1W;
    public String dfDnum1W_1M;
    public String dfDnum1M_3M;
    /**
     * dfnum is not computed from the fields above in this class, so any relation to their sum is
     * up to the caller.
     */
    public String dfnum;

    public String sfAnum;
    public String sfAnum1W;
    public String sfAnum1W_1M;
    public String sfAnum1M_3M;
    public String sfBnum;
    public String sfBnum1W;
    public String sfBnum1W_1M;
    public String sfBnum1M_3M;
    public String sfCnum;
    public String sfCnum1W;
    public String sfCnum1W_1M;
    public String sfCnum1M_3M;
    public String sfDnum;
    public String sfDnum1W;
    public String sfDnum1W_1M;
    public String sfDnum1M_3M;
    public String sfnum;

    public String ysxnum;

}
