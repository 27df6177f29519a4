/*
 * Ten string fields with short upper-case names, each ending in L. The values stay text, so
 * callers must parse any numbers themselves.
 */
package com.lanvavio.app.mode;

public class Shumu extends BaseDataEitity {

    public String AJYQL;
    public String SFKHFPL;
    public String CHYDL;
    public String FJKHL;
    public String DLGSKHL;
    public String QYYQL;
    public String PSL;
    public String KHGJL;
    public String KHXXYDL;
    public String FKYQL;

}
