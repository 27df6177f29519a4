/*
 * A Serializable submission holding PIMID, PIMQID and a list of FirstIncomeQuestion1.Myanswer
 * items.
 */
package com.lanvavio.app.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class submitanswerList implements Serializable {
    public String PIMID;
    public String PIMQID;
    public ArrayList<FirstIncomeQuestion1.Myanswer> AnswerList;


}
