/*
 * Pairs a ComID and a ComName with a list of ProListBean entries. getProList returns the stored
 * list itself and setProList keeps the passed reference, so changes made through either reference
 * show up in this object; the list is null until it is set.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

public class AchieveWheel {

    /**
     * ComID : QFS
     * ComName :
     * ProList : [{"ProID":"53301","ProName":"ccfw"},{"ProID":"53346","ProName":"苏州北"}]
     */

    private String ComID;
    private String ComName;
    private List<ProListBean> ProList;

    public String getComID() {
        return ComID;
    }

    public void setComID(String ComID) {
        this.ComID = ComID;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String ComName) {
        this.ComName = ComName;
    }

    public List<ProListBean> getProList() {
        return ProList;
    }

    public void setProList(List<ProListBean> ProList) {
        this.ProList = ProList;
    }

 }
