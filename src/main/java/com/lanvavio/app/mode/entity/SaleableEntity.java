/*
 * Holds a code and name plus two parallel groups of string figures, one for Money and one for Ts.
 * Each group has a total, an open-sale part, a tactic-control part and a quit-and-price-overdue
 * part, and there is also an isSay flag. Nothing computes a total from its parts. Setting
 * OpenSaleMoney to "5" leaves MoneyTotal as it was, so the total matches the parts only if whoever
 * fills the object keeps it so.
 */
package com.lanvavio.app.mode.entity;

public class SaleableEntity {
    /**
     * code and name are lower-case fields whose setter parameters share their names. The this.
     * prefix in each setter is what assigns the field; without it the parameter would be assigned
     * to itself.
     */
    private String code;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    private String MoneyTotal;

    public String getMoneyTotal() {
        return this.MoneyTotal;
    }

    public void setMoneyTotal(String value) {
        this.MoneyTotal = value;
    }

    private String OpenSaleMoney;

    public String getOpenSaleMoney() {
        return this.OpenSaleMoney;
    }

    public void setOpenSaleMoney(String value) {
        this.OpenSaleMoney = value;
    }

    private String TacticControlMoney;

    public String getTacticControlMoney() {
        return this.TacticControlMoney;
    }

    public void setTacticControlMoney(String value) {
        this.TacticControlMoney = value;
    }

    private String QuitAndPriceOverdueMoney;

    public String getQuitAndPriceOverdueMoney() {
        return this.QuitAndPriceOverdueMoney;
    }

    public void setQuitAndPriceOverdueMoney(String value) {
        this.QuitAndPriceOverdueMoney = value;
    }

    /**
     * The Ts fields mirror the Money fields one for one and in the same order. Adding a part to
     * one group leaves the other group without a matching field unless both are changed.
     */
    private String TsTotal;

    public String getTsTotal() {
        return this.TsTotal;
    }

    public void setTsTotal(String value) {
        this.TsTotal = value;
    }

    private String OpenSaleTs;

    public String getOpenSaleTs() {
        return this.OpenSaleTs;
    }

    public void setOpenSaleTs(String value) {
        this.OpenSaleTs = value;
    }

    private String TacticControlTs;

    public String getTacticControlTs() {
        return this.TacticControlTs;
    }

    public void setTacticControlTs(String value) {
        this.TacticControlTs = value;
    }

    private String QuitAndPriceOverdueTs;

    public String getQuitAndPriceOverdueTs() {
        return this.QuitAndPriceOverdueTs;
    }

    public void setQuitAndPriceOverdueTs(String value) {
        this.QuitAndPriceOverdueTs = value;
    }

    /**
     * isSay is a string, not a boolean, so a true/false test must compare text and must allow for
     * null when the field was never set.
     */
    private String isSay;

    public String getIsSay() {
        return this.isSay;
    }

    public void setIsSay(String value) {
        this.isSay = value;
    }
}
