/*
 * Response whose Data field holds a list of TeamKaifashangEntity records.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class BaseKFSEntity extends BaseEntity{
   public ArrayList<TeamKaifashangEntity> Data;
}
