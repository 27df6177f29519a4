/*
 * Full customer record with identity, contact, location, interest, status and audit fields, all
 * held as strings.
 */
package com.lanvavio.app.mode;

public class CustomerInfoItem  extends BaseDataEitity {
    public String gender;//性别
    public String PICID;
    public String memo;//备注
    /**
     * This line declares two fields, bizaddress and idcard. The trailing comment applies only to
     * bizaddress.
     */
    public String bizaddress,idcard;//工作单位
    public String projid;//项目
    public String isquick,visitcnt,isleadcheck;
    public String longitude;
    public String latitude;
    public String address;
    public String areaid;
    /**
     * Several lines here declare more than one field each, so removing a line drops every field on
     * it.
     */
    public String step,knowway,improjectdesc;
    public String status,tag,aimprojectdesc;
    public String name;
    public String type;
    public String cardtype;
    public String mobile;
    public String updateuserid;
    public String updatedatetime;
    public String deleteflag;
    public String createuserid;
    public String createdatetime;
    public String saleid;
}
