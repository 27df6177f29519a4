/*
 * Customer row for selection lists. It holds customer, referrer and user name, gender and mobile
 * fields, plus reception and certification times.
 */
package com.lanvavio.app.mode;

public class CkehudataItem extends BaseDataEitity {
   public String PICID;
   public String name;
   public String mobile;
   public String EmployeeName;
   public String ReferGender;
   public String userGender;
   public String userId;
   public String userMobile;
   public String JdDatetime;//最后接待时间
   public String CreateTime;//认证时间
   public String ReferName;//带看人
}
