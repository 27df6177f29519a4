/*
 * One HuXing text value with the same two flags, starting unchecked and shown.
 */
package com.lanvavio.app.mode;

public class HuxingItem {
    public String HuXing;
    public boolean isChecked = false;
    public boolean isShow = true;
}
