/*
 * A selectable state label with no base class; isChecked starts false and isShow starts true.
 */
package com.lanvavio.app.mode;

public class StateItem {
    public String state;
    public boolean isChecked = false;
    public boolean isShow = true;
}
