/*
 * Response with a list of customers, each holding an ID, a project name and ID, and an order phone
 * and name.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 主要客服中心使用
 */
public class CustomerNetEntity extends BaseEntity {
    public List<Customer> SCustomer;

    public static class Customer {
        public String ID;
        public String ProjectName; //带看项目
        public String OrderPhone; //电话号码
        public String ProjectID;
        public String OrderName;
    }
}
