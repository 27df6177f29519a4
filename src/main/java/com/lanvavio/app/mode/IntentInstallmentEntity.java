/*
 * A response with a list of project items. Each item carries an ID, a project number and a short
 * project name, all as text.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class IntentInstallmentEntity extends BaseEntity {

    public ArrayList<IntentItem> data;

    public static class IntentItem extends BaseDataEitity{
        public String ID;
        public String ProjectNO;
        public String ProjectNameSimple;
    }
}
