/*
 * Team summary with two user counts and a name, as strings.
 */
package com.lanvavio.app.mode;

public class DtTeamInfoEntity extends BaseEntity {
    public String ZZUserNum;
    public String JZUserNum;
    public String SMName;
}
