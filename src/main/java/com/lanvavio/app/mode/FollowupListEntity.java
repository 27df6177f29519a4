/*
 * A response with two lists: follow-up entries in Data and reply entries in DataRe. Both nested
 * types are static and extend BaseDataEitity.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FollowupListEntity extends BaseEntity {

    public List<FollowEntity> Data;

    public List<DataRe> DataRe;

    public static class FollowEntity extends BaseDataEitity {

        public String FType;
        public String Gender;
        public String SaleName;
        public String followupdesc;
        public String JobName;
        /**
         * The FollowDt sample in the comment below has no year, so this text cannot be parsed into
         * a full date by itself.
         */
        public String FollowDt;
        /**
         * FollowDt : 10月24日 20:29
         */
        public String PICFUID;
        public String saleID;
    }

    public static class DataRe extends BaseDataEitity {

        public String Replyer;
        public String Content;
        public String ID;
    }
}
