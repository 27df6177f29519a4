/*
 * Five string fields, yqnum through yq1m, with no parsing or logic.
 */
package com.lanvavio.app.mode;

public class RengouweiqianEntity extends BaseDataEitity {
    public String yqnum;
    public String wyqnum;
    public String yq3m;
    public String yq1m_3m;
    public String yq1m;
}
