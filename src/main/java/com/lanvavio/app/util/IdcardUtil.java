/*
 * Validates mainland identity numbers in two forms. One is 15 digits, with a six-digit birth date
 * read as a year in the 1900s. The other is 17 digits plus a check character that must match a
 * weighted checksum. Both forms check the birth date through isDate.
 */
package com.lanvavio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验：15 位或 18 位，出生日期有效，18 位校验码正确
 */
public class IdcardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Trimming and upper-casing first lets surrounding spaces and a lowercase x pass.
        idcard = idcard.trim().toUpperCase();
        if (idcard.matches("[1-9]\\d{14}")) {
            return isDate("19" + idcard.substring(6, 12));
        }
        if (!idcard.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        if (!isDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // CHECK_CODES; e.g. a sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return CHECK_CODES[sum % 11] == idcard.charAt(17);
    }

    /**
     * yyyyMMdd 是否为不晚于今天的有效日期
     */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible days, such as day 30 of February, instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
