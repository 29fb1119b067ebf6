package com.ralvedex.goplay.utils2;

import java.math.BigDecimal;

/**
 * 金额工具类
 */
public class AmountUtils {

    private AmountUtils() {
        throw new AssertionError();
    }

    /**
     * Drops everything but digits and the decimal point (e.g. the "¥" of a displayed price) and
     * gives the plain number: "¥177.50" gives "177.50". Text without a number gives "0".
     */
    public static String toPlainAmount(String amount) {
        String digits = amount == null ? "" : amount.replaceAll("[^0-9.]", "");
        try {
            return new BigDecimal(digits).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
