package com.lanvavio.app.mode;

import java.util.List;

public class ToDoEntity extends BaseDataEitity {

    public int Num;
    public String Cdatetime;

    public List<TodoList> todolist;

    public static class TodoList extends BaseDataEitity {

        public String doflag;
        public String sourceid;
        public String createdatetime;
        /**
         * readflag is an int, unlike the string fields around it, so it holds 0 until set rather
         * than null.
         */
        public int readflag;
        public String mobile;
        public String Name;
        public String NOTICEID;
        public String USERID;
        public String tName;
        public String Cdatetime;


    }
}
