/*
 * Groups notices under one senddt, with a count Num and the list of notices.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class NoticeItem extends BaseDataEitity{
    public String senddt;
    /**
     * Num is an int rather than text, so it reads 0 until assigned.
     */
    public int Num;
    public List<NoticeList> noticelist;

    public static class NoticeList extends BaseDataEitity{

        public String ReName;
        public String NOTICEID;
        /**
         * NOTICEID : 63cc6d2f-4584-49c7-b0be-aa222d31ec2b
           content : {"noticetype":0,"title":"你有一个任务提醒","content":"某用户请求角色变更","detailid":"50c452a0-910c-4efd-9194-de8ccc7de04a"}
         createdatetime : 2016-06-01
           USERID : 76d59519-baa7-4cee-938d-0b24e93f675b
           sourceid : GroupID：1a2b8670-e7be-488d-8710-8ccae4ef257c
         */

        public String content;
        public String createdatetime;
        public String USERID;
        public String sourceid;
        public String SendDt;
        public String SendName;
        /**
         * This int noticetype is separate from the noticetype inside the content JSON text above;
         * this class does not keep the two in step.
         */
        public int noticetype;
        public int IsShowNewPage;//0是显示 1是不显示

        public int readflag;
    }
}
