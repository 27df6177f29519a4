/*
 * A response holding a list of the nested HuXing type. Note that the list field and the nested
 * class share the name HuXing.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class HuxingListEntity extends BaseEntity {

    /**
     * HuXing : 4+1型
     */

    public ArrayList<HuXing> HuXing;

    public static class HuXing extends BaseDataEitity{
        public String HuXing;
    }
}
