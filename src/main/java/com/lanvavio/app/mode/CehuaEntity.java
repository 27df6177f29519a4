/*
 * Response with a list of questionnaire rows, a list of cookie key/value pairs and a url.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class CehuaEntity extends BaseEntity {
    public ArrayList<Cehua> Data;
    public ArrayList<CookieItem> cookies;
    public String url;
}
