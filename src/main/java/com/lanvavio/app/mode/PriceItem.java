/*
 * A named option whose isChecked starts false and whose isShow starts true.
 */
package com.lanvavio.app.mode;

public class PriceItem extends BaseDataEitity {
    public String name;
    public boolean isChecked = false;
    public boolean isShow = true;
}
