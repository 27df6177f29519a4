/*
 * Holds an MID, an MName and an RList of RListBean entries from the bean package, each with a
 * plain get/set pair. getRList returns the stored list itself and is null until setRList runs, so
 * callers should check for null before iterating it.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.mode.bean.RListBean;

import java.util.List;

public class ZKKXRegionWheel {
    private String MID;
    private String MName;
    private List<RListBean> RList;

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public List<RListBean> getRList() {
        return RList;
    }

    public void setRList(List<RListBean> RList) {
        this.RList = RList;
    }
}
