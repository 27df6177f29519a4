/*
 * Wraps a list of SubProject entries; each is a static nested record with Projcode, Projguid and
 * Projname strings.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class SubprojectListEntity extends BaseEntity {
    public ArrayList<SubProject> subproject;

    public static class SubProject extends BaseDataEitity {
        public String Projcode;
        public String Projguid;
        public String Projname;
    }

}
