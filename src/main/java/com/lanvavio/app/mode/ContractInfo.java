/*
 * Contract details awaiting review: name, mobile, address, a sign date and an int update flag.
 */
package com.lanvavio.app.mode;

/**
 * 签约待审合同详情相关
 */
public class ContractInfo extends BaseEntity {
    public String name;
    public String mobile;
    public String address;
    public String cqsdate;//乙方签收日期
    public int isupdate;//是否更新佣金协议信息(isupdate =1  更新协议)
}
