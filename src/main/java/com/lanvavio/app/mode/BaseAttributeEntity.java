/*
 * Extends the app's base entity with a single string field, Attribute.
 */
package com.lanvavio.app.mode;

public class BaseAttributeEntity extends BaseEntity {
    public String Attribute;
}
