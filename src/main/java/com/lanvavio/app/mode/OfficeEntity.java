/*
 * Holds a list of Office records; Office is a non-static inner class, so creating one needs an
 * enclosing OfficeEntity instance.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class OfficeEntity extends BaseEntity {
    public ArrayList<Office> Data;

    public class Office extends BaseDataEitity {
        public String ID;
        public String IsDefaultJob;
        public String JobName;
    }
}
