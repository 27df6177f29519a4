/*
 * Response with a list of notices. Each notice holds an ID, a title, a creation time and a type,
 * all as strings.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class CenterNotice extends BaseEntity {
public ArrayList<NoticeList> NoticeList;

    public static class NoticeList{
       public String ID;
       public String NoticeTitle;
       public String CreateTime;
       public String Type;
    }

}
