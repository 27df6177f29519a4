/*
 * Holds one row of seven String fields: BProductTypeName, TS, an amount, an area, a price and two
 * index values. It has only getters and setters, and HousePriceBean uses it as the element type of
 * both of its lists.
 */
package com.lanvavio.app.mode.bean;

public class DataXYsBean {

    private String BProductTypeName;
    private String TS;

    /**
     * Amount, Area and Price are all text, so they must be parsed before any arithmetic or numeric
     * comparison.
     */
    private String Amount;
    private String Area;
    private String Price;
    /**
     * Both index fields are Strings, so sorting on them compares text unless they are parsed
     * first; for example, "10" sorts before "9" as text.
     */
    private String ListIndex;
    private String SubListIndex;

    public String getBProductTypeName() {
        return BProductTypeName;
    }

    public void setBProductTypeName(String bProductTypeName) {
        BProductTypeName = bProductTypeName;
    }

    public String getTS() {
        return TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getAmount() {

        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getListIndex() {
        return ListIndex;
    }

    public void setListIndex(String listIndex) {
        ListIndex = listIndex;
    }

    public String getSubListIndex() {
        return SubListIndex;
    }

    public void setSubListIndex(String subListIndex) {
        SubListIndex = subListIndex;
    }
}
