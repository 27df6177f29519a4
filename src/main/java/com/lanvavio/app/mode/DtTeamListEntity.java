/*
 * Team header with ID, names and user counts, plus its member teams in TeamList.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class DtTeamListEntity extends BaseEntity {
    public String ID;
    public String TPName;
    public String ZZUserNum;
    public String JZUserNum;
    public String TPID;
    public String DSMName;
    public ArrayList<DtTeamListItemEntity> TeamList;
}
