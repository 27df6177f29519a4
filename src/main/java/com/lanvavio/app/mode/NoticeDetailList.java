/*
 * A response holding a list of notice details. Each NoticeDetail carries IDs, a title and content,
 * scope, publish, create, start and end times, the publishing and creating users, a type and a
 * publish-time display setting, all as strings.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class NoticeDetailList extends BaseEntity {
    /**
     * ID : 0563dcd4-db40-4e38-bd95-f7cf68eb9576
     * ProjectGUID : 45fa78b9-af39-4047-a233-6f66dc938b21
     * NoticeTitle : 测试火气加防静电
     * ScopeType : [{"Name":"全文公告","Value":"0"}]
     * PublishTime : 2016-10-01 13:57
     * CreateTime : 2016/6/13 16:36:37
     * CreateUserGUID : 215bbc84-e5e3-4330-9ee9-9eb579dc63c6
     * StartTime : 2016-10-01 13:49:36
     * EndTime : 2016-10-11 13:49:33
     * NoticeType : 0x00000001
     * IsShowPubTime : 不显示发布时间
     */
    public ArrayList<NoticeDetail> Notice;
    public static class NoticeDetail extends BaseDataEitity{
        public String ID;
        public String ProjectGUID;
        public String NoticeTitle;
        public String NoticeContent;
        /**
         * Name : 全文公告
         * Value : 0
         */
        public String ScopeType;
        public String PublishTime;
        public String PublishUser;
        /**
         * In the class comment's sample, CreateTime uses slashes while the other times use dashes,
         * so one parser pattern may not fit every time field.
         */
        public String CreateTime;
        public String CreateUserGUID;
        public String CreateUserName;
        public String StartTime;
        public String EndTime;
        public String NoticeType;
        public String IsShowPubTime;
    }
}
