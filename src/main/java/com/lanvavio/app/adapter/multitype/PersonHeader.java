/*
 * Group title with descriptive text and an int type, both set once. Per the class doc, 1 marks a
 * leader and 0 a department.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 人员分组标题；type 1 为负责人，0 为部门
 */
public class PersonHeader {
    private String describe;
    private int type;

    public PersonHeader(String describe, int type) {
        this.describe = describe;
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public int getType() {
        return type;
    }
}
