package com.lanvavio.app.mode;

/**
 * A single answer option, linked to its question through PIMQID.
 */
public class MyAnswer extends BaseDataEitity {

    /**
     * PIDAID : 17d893c1-35dc-4560-a9d3-0cb79182900f
     * PIMQID : 37a509c7-a48c-4ff5-9c74-b1241a5e0420
     * Answerdesc : 可以，但是需要额外花钱。
     * orderby : 1
     */
    public String PIMQID;
    public String Answerdesc;
    public String orderby;
    public String PIDAID;//这个是调用问卷调查答案列表的时候需要的id
}
