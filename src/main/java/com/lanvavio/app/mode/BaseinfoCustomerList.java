/*
 * Response that carries the customers needing authorization together with a list of questions. The
 * question type is reused from FirstIncomeQuestion1.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 基本信息Q002 代表需要授权的佣金客户
 */
public class BaseinfoCustomerList extends BaseEntity {
   public List<BaseinfoCustomer> Customer;
   ///问题列表
   public List<FirstIncomeQuestion1.Question> Q1;

    /**
     * Record for one customer. Every field is a string, including gender, card type, step and
     * isedit, so flags are compared as text.
     */
    public static class BaseinfoCustomer{
        public String PICID;//授权客户
        public String name;
        public String NewestMobile;
        public String PICOID;
        public String gender;
        public String cardtype;
        public String idcard;
        public String mobile;
        public String address;
        public String step;//档位
        public String ProName;
        public String isedit;
    }
}
