/*
 * Maps the integer ad category codes 0 to 3 to constants and back. fromValue and parse fall back
 * to NONE for any other code, and getType maps a constant through its own code, so it returns the
 * constant it is called on.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

public enum ADType {

    NONE(0),
    /**
     * 广告
     */
    GUANG_GAO(1),
    /**
     * 推广
     */
    TUI_GUANG(2),
    /**
     * 活动
     */
    HUO_DONG(3);

    ADType(int value) {
        this.value = value;
    }

    public static ADType fromValue(int value) {
        switch (value) {
            case 1:
                return GUANG_GAO;
            case 2:
                return TUI_GUANG;
            case 3:
                return HUO_DONG;
            default:
                return NONE;
        }
    }

    /**
     * Empty text gives NONE; other text goes through Integer.parseInt, so "2" gives TUI_GUANG
     * while "x" throws NumberFormatException.
     */
    public static ADType parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    private int value;

    public int getValue() {
        return value;
    }
    public ADType getType() {
        switch (value) {
            case 1:
                return GUANG_GAO;
            case 2:
                return TUI_GUANG;
            case 3:
                return HUO_DONG;
            default:
                return NONE;
        }
    }
}
