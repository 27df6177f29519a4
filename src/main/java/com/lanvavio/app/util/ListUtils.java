/*
 * Null-tolerant list helpers: a null list counts as empty and as having size 0.
 */
package com.lanvavio.app.util;

import java.util.List;

/**
 * List 判空与取长度。
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
