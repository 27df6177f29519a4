/*
 * Adds to BaseEntity a public IsIn string that starts empty rather than null.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

public class NewMarketRightEntity extends BaseEntity {
    public String IsIn = "";
}
