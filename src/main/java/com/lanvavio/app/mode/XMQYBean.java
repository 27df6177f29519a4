/*
 * A named entry with ID and Type that nests a GroupListBean list and a ProListBean list.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class XMQYBean extends BaseDataEitity {

    public String Name;
    public String ID;
    public String Type;
    public List<GroupListBean> GroupList;
    public List<ProListBean> ProList;
}
