/*
 * Generic purchase-intent response whose Q015 field takes the caller's type. The nested Q015 class
 * is one shape it can take: a type plus default answers.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 购买意向相关
 */
public class BuyIntentEntity<T> extends BaseEntity {
    public T Q015;

    public static class Q015{
        public String type;
        public List<FirstIncomeQuestion1.DefaultAnswerList> DefaultAnswerList;

    }
}
