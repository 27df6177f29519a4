/*
 * Two text fields, bdcode and BldName. Unlike most fields in this package, both are initialised to
 * non-null values.
 */
package com.lanvavio.app.mode;

public class HouseGroupEntity extends BaseDataEitity{

    public String bdcode = "";
    public String  BldName = "";
}
