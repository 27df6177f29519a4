/*
 * Maps half-width ASCII characters to their full-width forms and leaves other characters
 * unchanged.
 */
package com.lanvavio.app.util;

/**
 * 半角字符转全角，使中英文混排的文字对齐
 */
public class ToFullWithUtils {

    public static String toFullWith(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII 33 to 126 shifts by 65248 into the full-width block; e.g. 'A'
                // (65) becomes 65313, the full-width A.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
