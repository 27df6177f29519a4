/*
 * Response pairing the intention records in Data with a customer list held in cstlist.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

/**
 * 报备详情-意向客户详情
 */
public class ClientinfoListEntity  extends BaseEntity{
    public ArrayList<ClientinfoEntity> Data;
    public ArrayList<cstlist> cstlist;

    /**
     * This nested class has the same name as the cstlist field above. It extends BaseDataEitity,
     * so each entry carries the editable and selection flags.
     */
    public static class cstlist extends BaseDataEitity{
        public String mobile;
        public String idcard;
        public String name;
        public String gender;
        public String cardtype;
        public String address;
        public String ISMANPIC;
        public String PICID;
        public String PICOID;
    }
}
