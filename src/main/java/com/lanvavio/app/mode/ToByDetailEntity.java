/*
 * A detail payload made of two lists. Data_list holds Datalist rows, each a person with ID card,
 * card type, address, phone numbers and PIC identifiers. Data_info holds DataInfo rows, which
 * repeat much of that and add project, stage and IsCopy fields. Both nested types are static and
 * keep every value as a string.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class ToByDetailEntity extends BaseNetDataEntity {
    public List<Datalist> Data_list;
    public List<DataInfo> Data_info;

    /**
     * Some field names differ in case from DataInfo (PICOID versus picoid, PICID versus picid), so
     * code copying between the two must map each name.
     */
    public static class Datalist extends BaseDataEitity {
        public String ISMANPIC;
        public String idcard;
        public String address;
        public String mobile;
        public String gender;
        public String name;
        public String PICOID;
        public String cardtype;
        public String OrderMobile;
        public String PICID;
    }

    public static class DataInfo extends BaseDataEitity {
        public String projectid;
        public String address;
        public String idcard;
        public String StagesName;
        public String picid;
        public String picoid;
        public String IsCopy;
        public String mobile;
        public String aimstages;
        public String gender;
        public String aimprojectdesc;
        public String name;
        public String cardtype;
        public String OrderMobile;
    }

}
