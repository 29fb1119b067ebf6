/*
 * Maps the club category codes 1 to 4 to constants, with NONE for 0 or any unknown code. parse
 * reads a numeric string, and the is* checks and getLabel branch on the stored code. toString
 * prints that code, so parse(KTV.toString()) yields KTV.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * function: KTV, 9吧, 酒吧类型
 */
public enum ClubType {

    NONE(0), BAR9(1), KTV(2), BKTV(3), BAR(4);

    ClubType(int value) {
        this.value = value;
    }

    public static ClubType fromValue(int value) {
        switch (value) {
            case 1:
                return BAR9;
            case 2:
                return KTV;
            case 3:
                return BKTV;
            case 4:
                return BAR;
            default:
                return NONE;
        }
    }

    /**
     * Empty text gives NONE and "3" gives BKTV; text that is not an integer makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static ClubType parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    public boolean isKtv() {
        return value == 2;
    }

    public boolean isBar9() {
        return value == 1;
    }

    public boolean isBar() {
        return value == 4;
    }

    public boolean isBktv() {
        return value == 3;
    }

    /**
     * 量贩KTV orders are bound to a booked time slot, so their details show the time the club
     * gives (givetime) rather than the arrival time typed in.
     */
    public boolean usesGiveTime() {
        return value == 2;
    }

    private int value;

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "" + value;
    }

    /**
     * Returns the display name for the code. NONE gets an empty string, so the result is never
     * null.
     */
    public String getLabel() {
        switch (value) {
            case 1:
                return "酒吧";
            case 2:
                return "量贩KTV";
            case 3:
                return "商务KTV";
            case 4:
                return "清吧";
            default:
                return "";
        }
    }
}
