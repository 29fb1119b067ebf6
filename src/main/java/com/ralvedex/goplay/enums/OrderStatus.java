/*
 * Maps order status codes 1 to 14 to constants, with NONE for 0 and unknown codes. parse and
 * fromValue turn a code, as text or as an int, into a constant, and resolve maps a constant back
 * through its own code. getLabel gives the display text. All three switches list the same fourteen
 * codes, so a new status must be added to each of them.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * function: 订单的状态
 */
public enum OrderStatus {

    /**
     * NONE is declared first and the rest follow in code order, so each constant's ordinal()
     * equals its code. The mapping methods still use getValue, which keeps working if constants
     * are reordered.
     */
    NONE(0),
    /**
     * 待支付
     */
    WAIT_TO_PAY(1),
    /**
     * 已支付
     */
    PAYED(2),
    /**
     * 线下支付
     */
    OFFLINE_PAY(3),
    /**
     * 已取消
     */
    CANCELED(4),
    /**
     * 已确认
     */
    CONFIRMED(5),

    OFFLINE_CONFIRMED(6),
    /**
     * 商家拒单
     */
    REFUSE_ORDER(7),
    /**
     * 申请退款
     */
    APPLY_REFUSE(8),
    /**
     * 已退款
     */
    ALREADY_REFOUND(9),
    /**
     * 拒绝退款
     */
    REFUSE_REFOUND(10),
    /**
     * 支付超时
     */
    PAY_TIME_OUT(11),

    ORDER_OVER(12),

    ADD_OR_GIVE_OVER(13),

    /**
     * 已评价
     */
    ALREADY_EVALUATE(14);

    private int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Empty text gives NONE and "12" gives ORDER_OVER; text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static OrderStatus parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    /**
     * Each code from 1 to 14 maps to exactly one constant; codes such as 15 or -1 fall to NONE.
     */
    public static OrderStatus fromValue(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return WAIT_TO_PAY;
            case 2:
                return PAYED;
            case 3:
                return OFFLINE_PAY;
            case 4:
                return CANCELED;
            case 5:
                return CONFIRMED;
            case 6:
                return OFFLINE_CONFIRMED;
            case 7:
                return REFUSE_ORDER;
            case 8:
                return APPLY_REFUSE;
            case 9:
                return ALREADY_REFOUND;
            case 10:
                return REFUSE_REFOUND;
            case 11:
                return PAY_TIME_OUT;
            case 12:
                return ORDER_OVER;
            case 13:
                return ADD_OR_GIVE_OVER;
            case 14:
                return ALREADY_EVALUATE;
            default:
                return NONE;
        }
    }

    /**
     * Each constant's code appears in this switch, so resolve returns the constant it is called
     * on; NONE comes back through the default branch.
     */
    public OrderStatus resolve() {
        switch (value) {
            case 1:
                return WAIT_TO_PAY;
            case 2:
                return PAYED;
            case 3:
                return OFFLINE_PAY;
            case 4:
                return CANCELED;
            case 5:
                return CONFIRMED;
            case 6:
                return OFFLINE_CONFIRMED;
            case 7:
                return REFUSE_ORDER;
            case 8:
                return APPLY_REFUSE;
            case 9:
                return ALREADY_REFOUND;
            case 10:
                return REFUSE_REFOUND;
            case 11:
                return PAY_TIME_OUT;
            case 12:
                return ORDER_OVER;
            case 13:
                return ADD_OR_GIVE_OVER;
            case 14:
                return ALREADY_EVALUATE;
            default:
                return NONE;
        }
    }

    /**
     * The fallback label for NONE is "未知" rather than the empty string that ClubType and
     * OrderListType use, so an unset status still shows text.
     */
    public String getLabel() {
        switch (value) {
            case 1:
                return "待付款";
            case 2:
                return "已支付";
            case 3:
                return "线下支付";
            case 4:
                return "已取消";
            case 5:
                return "已确认";
            case 6:
                return "线下已确认";
            case 7:
                return "商家拒单";
            case 8:
                return "申请退款";
            case 9:
                return "已退款";
            case 10:
                return "拒绝退款";
            case 11:
                return "支付超时";
            case 12:
                return "订单完成";
            case 13:
                return "追/赠完成";
            case 14:
                return "已评论";
            default:
                return "未知";
        }
    }
}
