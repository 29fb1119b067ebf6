/*
 * Maps message category codes 1 to 4 to constants and any other code to NONE. fromValue and parse
 * turn incoming codes into constants. resolve sends a constant's own code through the same switch,
 * so it returns the constant it is called on, with NONE for code 0.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

public enum MessageType {

    NONE(0),
    /**
     * 订单消息
     */
    ORDER_MESSAGE(1),
    /**
     * 我约 消息
     */
    BOOK_ME_MESSAGE(2),
    /**
     * 活动消息
     */
    ACTIVITY_MESSAGE(3),
    /**
     * 约我 消息
     */
    ME_BOOK_BABY_MESSAGE(4)

    ;

    MessageType(int value) {
        this.value = value;
    }

    private int value;

    public MessageType resolve() {
        switch (value) {
            case 1:
                return ORDER_MESSAGE;
            case 2:
                return BOOK_ME_MESSAGE;
            case 3:
                return ACTIVITY_MESSAGE;
            case 4:
                return ME_BOOK_BABY_MESSAGE;
            default:
                return NONE;
        }
    }

    /**
     * Empty text is read as code 0 and gives NONE; text that is not an integer throws
     * NumberFormatException.
     */
    public static MessageType parse(String value) {
        if (EmptyUtils.isEmptyString(value)){
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }
    public static MessageType fromValue(int type) {
        switch (type) {
            case 1:
                return ORDER_MESSAGE;
            case 2:
                return BOOK_ME_MESSAGE;
            case 3:
                return ACTIVITY_MESSAGE;
            case 4:
                return ME_BOOK_BABY_MESSAGE;
            default:
                return NONE;
        }
    }

    public int getValue() {
        return value;
    }
}
