/*
 * Maps payment kinds to the integer codes exchanged as text, and back. fromString parses a numeric
 * string and defers to fromCode. toString prints the bare code, so a value round-trips through
 * fromString. getLabel and getChannel derive display and channel strings from the same code.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * Description: 支付类型
 */

public enum PayType {

    NO_PAY(1),
    WECHAT(2),
    ALIPAY(3),
    UNIONPAY(4),
    OFF_LINE(5),
    BALANCE(6),
    NONE(0);


    /**
     * Numeric code for each constant; 0 belongs to NONE, which also stands for any unrecognised
     * code.
     */
    private int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * Null or empty input becomes code 0 and so NONE; any other text must parse as an int, or
     * Integer.parseInt throws NumberFormatException. Example: "3" gives ALIPAY, "9" gives NONE.
     */
    public static PayType fromString(String code) {
        int intCode;
        if (EmptyUtils.isEmptyString(code)) {
            intCode = PayType.NONE.getCode();
        } else {
            intCode = Integer.parseInt(code);
        }
        return fromCode(intCode);
    }


    /**
     * Codes outside 1 to 6, including 0 and negatives, fall to NONE rather than failing.
     */
    public static PayType fromCode(int code) {
        PayType payType;
        switch (code) {
            case 1:
                payType = PayType.NO_PAY;
                break;
            case 2:
                payType = PayType.WECHAT;
                break;
            case 3:
                payType = PayType.ALIPAY;
                break;
            case 4:
                payType = PayType.UNIONPAY;
                break;
            case 5:
                payType = PayType.OFF_LINE;
                break;
            case 6:
                payType = PayType.BALANCE;
                break;
            default:
                payType = PayType.NONE;
                break;
        }
        return payType;
    }

    public String getLabel() {
        switch (getCode()) {
            case 1:
                return "未支付";
            case 2:
                return "微信";
            case 3:
                return "支付宝";
            case 4:
                return "银联";
            case 5:
                return "线下";
            case 6:
                return "余额";
            default:
                return "未知";
        }
    }

    /**
     * Only WECHAT and ALIPAY have a channel value ("1" and "2"); every other type returns an empty
     * string.
     */
    public String getChannel() {
        switch (code) {
            case 2:
                return "1";
            case 3:
                return "2";
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return "" + code;
    }
}
