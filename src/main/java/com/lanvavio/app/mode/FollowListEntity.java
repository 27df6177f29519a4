/*
 * One row of sixteen text fields: two IDs, a name, gender and mobile, status values, several time
 * fields, a tjName and a sale ID. Nothing is converted here.
 */
package com.lanvavio.app.mode;

public class FollowListEntity extends BaseDataEitity {
    public String PICID;
    public String PICOID;
    public String name;
    public String gender;
    public String step;
    public String mobile;
    public String cdt;
    public String status;
    public String IsPS;
    public String sfyq;
    public String sfdate;
    public String CreateTime;
    public String tjName;
    public String updatedatetime;
    public String AccessType;
    public String saleid;


}
