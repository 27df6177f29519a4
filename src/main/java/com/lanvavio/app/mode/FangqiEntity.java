/*
 * One record with an ID, two names and an ArrayList of Answerlist entries, extending
 * BaseDataEitity.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class FangqiEntity extends BaseDataEitity{

    public String ID;
    public String Name;
    public String ShortName;
    public ArrayList<Answerlist> Answerlist;
}
