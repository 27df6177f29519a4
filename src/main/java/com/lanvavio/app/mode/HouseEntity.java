/*
 * Three text fields: two IDs, Projguid and Bldguid, and a building name.
 */
package com.lanvavio.app.mode;

public class HouseEntity extends BaseDataEitity{
    public String Projguid;
    public String Bldguid;
    public String Bldname;
}
