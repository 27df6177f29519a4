/*
 * Static helpers that read the stored post type, check post codes, and convert ID card type codes
 * to names and back through one shared table. They also draw a QR code as a Bitmap.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 岗位、证件类型与二维码相关的工具方法。
 */
public class BrarefenUtil {

    /** 证件类型编码对应的名称，下标即编码 */
    private static final String[] CARD_TYPES = {"其他", "身份证", "护照", "军官证", "士兵证", "港澳台"};

    /**
     * 当前登录用户的岗位类型（登录时保存的 brarefenJobType），未登录为 -1
     */
    public static int getUserType() {
        String jobType = PreferencesUtils.getString("brarefenJobType");
        try {
            // Spaces around the value are trimmed before parsing. Any text that is not a whole
            // number returns -1.
            return Integer.parseInt(jobType.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 主管、总监类岗位（2 主管，4 总监，5 片区总监，6 大区总监，8 分销主管，18 营销经理）
     */
    public static boolean isManager(String jobType) {
        // Compares each constant against the argument, so a null jobType simply gives false.
        return "2".equals(jobType) || "4".equals(jobType) || "5".equals(jobType) || "6".equals(jobType)
                || "8".equals(jobType) || "18".equals(jobType);
    }

    /**
     * 证件类型编码转名称
     */
    public static String changeCardType(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        for (int i = 0; i < CARD_TYPES.length; i++) {
            // Matches the code as exact text. "1" maps to index 1, but " 1" or "01" do not match
            // and are returned unchanged, as is any code past the table, such as "9".
            if (cardType.equals(String.valueOf(i))) {
                return CARD_TYPES[i];
            }
        }
        return cardType;
    }

    /**
     * 证件类型名称转编码
     */
    public static String getCardTypeNumByString(String cardType) {
        for (int i = 0; i < CARD_TYPES.length; i++) {
            if (CARD_TYPES[i].equals(cardType)) {
                return String.valueOf(i);
            }
        }
        // Names not in the table, null included, fall back to code 0.
        return "0";
    }

    public static Bitmap genTowcodeImage(Context context, String content) {
        return genTowcodeImage2(context, content);
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap genTowcodeImage2(Context context, String content) {
        // Side length is 200 dp in pixels, for example 400 px at density 2, so the bitmap has size
        // × size pixels.
        int size = DensityUtils.dp2px(context, 200);
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // The UTF-8 hint lets the encoder accept non-ASCII content.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Fills row by row: pixel (x, y) is at y * size + x, black where the matrix
                    // bit is set.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Encoding failure returns null, so callers must check the result.
            return null;
        }
    }
}
