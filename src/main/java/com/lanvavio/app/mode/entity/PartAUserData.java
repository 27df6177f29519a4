/*
 * Read-only record of a customer under a leader, with contact details and the move from the old
 * sales adviser to a new team and adviser. Every field is a String, first visit time included, so
 * any date parsing is left to the caller.
 */
package com.lanvavio.app.mode.entity;

//领导A下的客户
public class PartAUserData {
    private String Name;
    private String Mobile;
    private String Gender;
    private String FirstVisitTime;//首访时间
    private String OldSaleName;//原置业顾问
    private String NewTeamName;//新团队
    private String NewSaleName;//新置业顾问

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getGender() {
        return Gender;
    }

    public String getFirstVisitTime() {
        return FirstVisitTime;
    }

    public String getOldSaleName() {
        return OldSaleName;
    }

    public String getNewTeamName() {
        return NewTeamName;
    }

    public String getNewSaleName() {
        return NewSaleName;
    }
}
