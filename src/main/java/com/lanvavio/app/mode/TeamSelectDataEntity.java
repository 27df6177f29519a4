/*
 * Holds a company ID and name with a ProList of TeamSelectItem entries.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class TeamSelectDataEntity extends BaseEntity {
    public ArrayList<TeamSelectItem> ProList;
    public String ComID;
    public String ComName;
}
