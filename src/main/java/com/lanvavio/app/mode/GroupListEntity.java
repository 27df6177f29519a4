/*
 * A response wrapping a list of GroupEntity records; the list is null until assigned.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class GroupListEntity extends BaseEntity {

    public ArrayList<GroupEntity> GroupList;
}
