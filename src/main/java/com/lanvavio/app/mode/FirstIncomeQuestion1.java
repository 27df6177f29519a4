/*
 * Models a questionnaire response made of two question lists, a project list and a customer list,
 * plus a message and an access type. Each Question carries its answers in AnswerList and
 * separately in DefaultAnswerList. Question and both answer types each have a PIMQID field. All
 * nested classes are static, so they can be created without an enclosing instance.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;
import java.util.List;

public class FirstIncomeQuestion1 extends BaseEntity {

    /**
     * Myanswer : [{"ID":"8db528f1-7227-4dde-868f-aeb75e59a6f5",
     * "PIMQID":"37a509c7-a48c-4ff5-9c74-b1241a5e0420",
     * "PIDAID":"17d893c1-35dc-4560-a9d3-0cb79182900f","Name":"100","Answerdesc":"选项值",
     * "notempty":"False","orderby":"0"}]
     */

    public String visitmsg;
    public String AccessType;
    /**
     * Q1 and Q2 share the Question type, and nothing here tells them apart except which list holds
     * them.
     */
    public ArrayList<Question> Q1;
    public ArrayList<Question> Q2;
    public ArrayList<ProjectList> ProjectList;
    public ArrayList<Customer> Customer;

    /**
     * Flags such as notempty, ismust, isreadonly and isreturn are strings, not booleans. The class
     * comment's sample shows notempty as the text False, so checks must compare text, including
     * case.
     */
    public static class Question extends BaseDataEitity {

        public String Questiontype;
        public String PIMID;
        public String PIMQID;
        public String Questiondesc;
        public String QuestionNote;
        public String QuestionSimpledesc;
        /**
         * MaxChangeNum and orderby are numeric text and must be parsed before use, since comparing
         * them as strings would put 10 before 9.
         */
        public String MaxChangeNum;
        public String orderby;
        public String notempty;
        public String type;
        public String isreadonly;
        public String ismust;
        public String isreturn;
        /**
         * AnswerList holds Myanswer entries, while DefaultAnswerList uses a separate type that
         * lacks ID, Name and OrderNO. The two lists cannot be merged without converting one type
         * into the other.
         */
        public ArrayList<Myanswer> AnswerList;

        public List<DefaultAnswerList> DefaultAnswerList;
    }

    public static class Myanswer extends BaseDataEitity {

        public String ID;

        public String PIDAID;
        public String PIMQID;
        public String Name;
        public String Answerdesc;
        public String notempty;
        public String orderby;
        public String OrderNO;
    }

    public static class DefaultAnswerList extends BaseDataEitity {
        public String PIMQID;
        public String PIDAID;
        public String Answerdesc;
        public String notempty;
        public String orderby;
    }

    /**
     * A project record with many descriptive fields; Ray_X, Ray_Y, every flag and every date are
     * kept as text.
     */
    public static class ProjectList extends BaseDataEitity {
        public String ID;
        public String PID;
        public String ProjectNameSimple;
        public String ProjectName;
        public String ProjectNO;
        public String CreateTime;
        public String Levels;
        public String IsEnd;
        public String IsDel;
        public String IsEnabled;
        public String ProjectInfo;
        public String BgnSaleDate;
        public String ProjectType;
        public String ProjectStatus;
        public String FlowStates;
        public String BUGUID;
        public String OrgID;
        public String EndSaleDate;
        public String ListIndex;
        public String Ray_X;
        public String Ray_Y;
        public String BUName;
    }


    /**
     * Unlike the other nested types, Customer does not extend BaseDataEitity, so it has only its
     * own seven fields.
     */
    public static class Customer {
        /**
         * PICID : 3A7FF76B-8FC1-4243-9220-B54A2AC90858
         * gender : 0
         * age : 89
         * status : 无效客户
         * type : 本人
         */

        public String PICID;
        public String name;
        public String mobile;
        public String gender;
        public String age;
        public String status;
        public String type;
    }
}
