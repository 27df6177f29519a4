package com.lanvavio.app.mode;

/**
 * 客户机会实体类
 */
public class CusOppInfo {
   public String SName;//客户名称
   public String num;//共有多少客户
   /**
    * All three fields are text; parse num and prices before summing or sorting.
    */
   public String prices;//总价 (单位元)
}
