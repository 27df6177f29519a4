package com.lanvavio.app.mode;

/**
 * Type is text, so compare it as a string.
 */
public class GroupListBean extends BaseEntity {
    /**
     * ID : 9deb7234-ca7e-492a-92ea-96ebb69182d4
     * Name : 有效客户
     * Type : 3
     */

    public String ID;
    public String Name;
    public String Type;
}
