/*
 * Parses timestamp text into a Date and returns null instead of throwing when the text does not
 * fit the pattern.
 */
package com.lanvavio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class MyDateUtilsl {

    /**
     * "yyyy-MM-dd HH:mm:ss" 开头的字符串转为日期，其后的毫秒等部分忽略；无法解析时返回 null
     */
    public static Date str2Date(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
