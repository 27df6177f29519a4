/*
 * Holds the DtTeamList and DtTeamInfo lists on top of BaseEntity.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class XiaoshouBaseEntity extends BaseEntity {
	public ArrayList<DtTeamListEntity> DtTeamList;
	public ArrayList<DtTeamInfoEntity> DtTeamInfo;
}
