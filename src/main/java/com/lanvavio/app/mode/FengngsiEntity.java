/*
 * A minimal ID and name pair with public fields, extending BaseDataEitity.
 */
package com.lanvavio.app.mode;

public class FengngsiEntity extends BaseDataEitity{

    public String ID;
    public String Name;

}
