/*
 * Maps read-state codes to constants: 1 to NO_READ, 2 to ALREADY_READ, and 0 or any other code to
 * NONE. parse treats empty text as 0, while non-numeric text makes Integer.parseInt throw
 * NumberFormatException.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

public enum MessageStatus {

    NONE(0),
    NO_READ(1),
    ALREADY_READ(2)
    ;

    MessageStatus(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
    public static MessageStatus parse(String value) {
        if (EmptyUtils.isEmptyString(value)){
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }

    }
    public static MessageStatus fromValue(int type) {
        switch (type) {
            case 1:
                return NO_READ;
            case 2:
                return ALREADY_READ;
            default:
                return NONE;
        }
    }

}
