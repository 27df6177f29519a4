/*
 * A response wrapping a list of PersonInfo records; the list is null until assigned.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class GetTUserInfo extends BaseEntity {

    public ArrayList<PersonInfo> Data;
}
