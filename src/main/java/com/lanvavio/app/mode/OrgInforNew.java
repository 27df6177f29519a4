/*
 * Wraps a list of notices typed as CenterNotice.NoticeList, plus a nested static NoticeList with
 * four string fields.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class OrgInforNew extends BaseEntity {
    public ArrayList<CenterNotice.NoticeList> NoticeList;

    public static class NoticeList {
        public String CreateTime;
        public String ID;
        public String NoticeTitle;
        public String Type;
    }
}
