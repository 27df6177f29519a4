/*
 * One cookie, stored as a key and a value string.
 */
package com.lanvavio.app.mode;

public class CookieItem {
    public String value;
    public String key;
}
