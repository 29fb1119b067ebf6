/*
 * Maps discount order status codes 1 to 7 to constants and any other code to NONE. fromValue reads
 * the code as an int and parse reads it as a numeric string.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

public enum DiscountOrderStatus {

    /**
     * NONE is declared last, so ordinal() does not match the code: WAIT_TO_PAY has ordinal 0 but
     * code 1. getValue is the code that the mapping methods use.
     */
    WAIT_TO_PAY(1),
    PAYED(2),
    APPLY_REFUSE(3),
    AGREED_REFUSE(4),
    REFUSE_REFUND(5),
    CANCELED(6),
    OVER(7),
    NONE(0)
    ;

    DiscountOrderStatus(int value) {
        this.value = value;
    }

    private int value;

    /**
     * fromValue knows every constant's code, so this always returns this.
     */
    public DiscountOrderStatus resolve() {
        return fromValue(value);
    }

    public int getValue() {
        return value;
    }

    /**
     * Empty text gives NONE; non-numeric text throws NumberFormatException from Integer.parseInt.
     */
    public static DiscountOrderStatus parse(String value) {
        if (EmptyUtils.isEmptyString(value)){
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }
    public static DiscountOrderStatus fromValue(int type) {
        switch (type) {
            case 1:
                return WAIT_TO_PAY;
            case 2:
                return PAYED;
            case 3:
                return APPLY_REFUSE;
            case 4:
                return AGREED_REFUSE;
            case 5:
                return REFUSE_REFUND;
            case 7:
                return OVER;
            case 6:
                return CANCELED;
            default:
                return NONE;
        }

    }

}
