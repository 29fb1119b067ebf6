/*
 * Maps order type codes 1 to 4 and 100 to constants, with NONE for 0 and unknown codes. The same
 * question can be asked in three forms: from a numeric string through isOrder(String) and its
 * siblings, which parse the text and delegate to the *Code methods; from an int through the *Code
 * methods; and from a constant through the instance is* methods. toString prints the code, so
 * parse(type.toString()) returns the same constant.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * function: 订单的类型
 */
public enum OrderType {

    /**
     * DISCOUNT_ORDER uses code 100 rather than continuing the sequence, so the codes are not one
     * contiguous range.
     */
    ORDER(1), ZERO_ORDER(2), ADD_ORDER(3), GIVE_ORDER(4), DISCOUNT_ORDER(100), NONE(0);

    OrderType(int value) {
        this.value = value;
    }
    /**
     * Empty text is treated as code 0 and gives false, and "1" gives true. Text that is not an
     * integer throws NumberFormatException instead of returning false.
     */
    public static boolean isOrder(String value) {
        if (EmptyUtils.isEmptyString(value)) {
           return isOrderCode(0);
        } else {
            return isOrderCode(Integer.parseInt(value));
        }
    }
    public static boolean isOrderCode(int value) {
        if (value == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isZeroOrder(String value) {
        if (EmptyUtils.isEmptyString(value)) {
           return isZeroOrderCode(0);
        } else {
            return isZeroOrderCode(Integer.parseInt(value));
        }
    }
    public static boolean isZeroOrderCode(int value) {
        if (value == 2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAddOrder(String value) {
        if (EmptyUtils.isEmptyString(value)) {
           return isAddOrderCode(0);
        } else {
            return isAddOrderCode(Integer.parseInt(value));
        }
    }
    public static boolean isAddOrderCode(int value) {
        if (value == 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isGiveOrder(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return isGiveOrderCode(0);
        } else {
            return isGiveOrderCode(Integer.parseInt(value));
        }
    }
    public static boolean isGiveOrderCode(int value) {
        if (value == 4) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isDiscountOrder(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return isDiscountOrderCode(0);
        } else {
            return isDiscountOrderCode(Integer.parseInt(value));
        }
    }
    /**
     * Only exactly 100 matches. Codes 5 to 99 match none of the *Code helpers and map to NONE in
     * fromValue.
     */
    public static boolean isDiscountOrderCode(int value) {
        if (value == 100) {
            return true;
        } else {
            return false;
        }
    }

    private int value;

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "" + value;
    }

    public static OrderType parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    /**
     * Uses the same codes as the *Code helpers; anything else, including negative codes, returns
     * NONE.
     */
    public static OrderType fromValue(int value) {
        switch (value) {
            case 1:
                return ORDER;
            case 2:
                return ZERO_ORDER;
            case 3:
                return ADD_ORDER;
            case 4:
                return GIVE_ORDER;
            case 100:
                return DISCOUNT_ORDER;
            default:
                return NONE;
        }
    }

    /**
     * Each constant's code is distinct, so both halves of the test agree and only DISCOUNT_ORDER
     * returns true. The other instance checks work the same way for their own constants.
     */
    public boolean isDiscount () {
        return value == 100 || this == DISCOUNT_ORDER;
    }
    public boolean isOrder() {
        return value == 1 || this == ORDER;
    }
    public boolean isZeroOrder() {
        return value == 2 || this == ZERO_ORDER;
    }
    public boolean isAddOrder() {
        return value == 3 || this == ADD_ORDER;
    }

    public boolean isGiveOrder() {
        return value == 4 || this == GIVE_ORDER;
    }
}
