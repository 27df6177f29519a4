/*
 * Holds one team row of eleven strings, built through a single constructor and readable or
 * writable afterwards through getters and setters. There is no no-argument constructor, so every
 * instance starts from that constructor's arguments.
 */
package com.lanvavio.app.mode.entity;

public class ClientPoolData {
    private String TeamID;
    private String TeamName;
    private String TeamStatus;
    private String QY;
    private String RG;
    /**
     * Pk keeps its mixed case, so its accessors are getPk and setPk, unlike the all-caps QY and RG
     * beside it.
     */
    private String Pk;
    private String N;
    private String N2;
    private String N3;
    private String NP;
    private String DS;

    public String getDS() {
        return DS;
    }

    public void setDS(String DS) {
        this.DS = DS;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getTeamStatus() {
        return TeamStatus;
    }

    public void setTeamStatus(String teamStatus) {
        TeamStatus = teamStatus;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    public String getRG() {
        return RG;
    }

    public void setRG(String RG) {
        this.RG = RG;
    }

    public String getPk() {
        return Pk;
    }

    public void setPk(String pk) {
        Pk = pk;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getN2() {
        return N2;
    }

    public void setN2(String n2) {
        N2 = n2;
    }

    public String getN3() {
        return N3;
    }

    public void setN3(String n3) {
        N3 = n3;
    }

    public String getNP() {
        return NP;
    }

    public void setNP(String NP) {
        this.NP = NP;
    }

    /**
     * All eleven parameters are Strings, so a swapped pair still compiles. The order is team ID,
     * name and status, then QY, RG, Pk, N, N2, N3, NP and DS, matching the field declarations;
     * passing RG before QY would store each value in the other's field.
     */
    public ClientPoolData(String teamId, String teamName, String teamStatus, String qy, String rg, String pk, String n, String n2, String n3, String NP, String DS) {
        TeamID = teamId;
        TeamName = teamName;
        TeamStatus = teamStatus;
        QY = qy;
        RG = rg;
        Pk = pk;
        N = n;
        N2 = n2;
        N3 = n3;
        this.NP = NP;
        this.DS = DS;
    }
}
