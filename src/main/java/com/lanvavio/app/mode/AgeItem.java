/*
 * Selectable age option with a display name, a checked flag that starts false and a shown flag
 * that starts true.
 */
package com.lanvavio.app.mode;

public class AgeItem extends BaseDataEitity {
    public String name;
    public boolean isChecked=false;
    public boolean isShow=true;
}
