/*
 * Default contract details: name, mobile, address, dates and an int update flag, which starts at
 * 0.
 */
package com.lanvavio.app.mode;

public class ContractDefaultInfo extends BaseEntity {
    public String name;
    public String mobile;
    public String address;
    public String cqsdate;
    public String datenow;
    public int isupdate;//是否更新佣金协议信息(isupdate =1  更新协议)
}
