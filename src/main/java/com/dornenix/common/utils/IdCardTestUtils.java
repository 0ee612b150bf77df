/*
 * Checks one 18-character ID number, given to the constructor, and reports the first rule it
 * breaks, testing length, then characters, then the birth date, then the weighted check character.
 * The order matters, because the digit arithmetic and the date substring are valid only after the
 * length and pattern checks pass. A trailing lowercase x is upper-cased first, so it is accepted.
 */
package com.dornenix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位居民身份证号校验(GB 11643)
 */
public class IdCardTestUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final String cardNo;

    public IdCardTestUtils(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @return 0 正确; 1 长度错误; 2 含非法字符; 3 出生日期错误; 4 校验码错误
     */
    public int isCorrect() {
        if (cardNo == null || cardNo.length() != 18) {
            return 1;
        }
        String id = cardNo.toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[\\dX]")) {
            return 2;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).after(new Date())) {
                return 3;
            }
        } catch (ParseException e) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes CHECK_CODES, so a remainder of
        // 2 requires a final 'X'.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) ? 0 : 4;
    }
}
