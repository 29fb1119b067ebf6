/*
 * Maps order list tab codes 1 to 4 to constants, with NONE for 0 or unknown codes, and gives each
 * tab a display label.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * function: 订单列表 分类
 */
public enum OrderListType {
    /**
     * NONE is declared last, so ordinal() differs from the code: ALL has ordinal 0 but code 1.
     */
    ALL(1), WAIT_TO_PAY(2), WAIT_TO_EVALUATE(3), WAIT_TO_REFUSED(4) , NONE(0);

    OrderListType(int value) {
        this.value = value;
    }

    private int value;

    /**
     * NONE and any code outside 1 to 4 get an empty label.
     */
    public String getLabel() {
       switch (value) {

           case 1:
               return "在线预订";
           case 2:
               return "待付款";

           case 3:
               return "待评价";

           case 4:
               return "待退款";
           default:
               return "";
       }
    }

    public static OrderListType fromValue(int type) {
        switch (type) {

            case 1:
                return ALL;
            case 2:
                return WAIT_TO_PAY;
            case 3:
                return WAIT_TO_EVALUATE;
            case 4:
                return WAIT_TO_REFUSED;
            default:
                return NONE;
        }
    }

    /**
     * Empty text maps to NONE; non-numeric text throws NumberFormatException.
     */
    public static OrderListType parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    public int getValue() {
        return value;
    }
}
