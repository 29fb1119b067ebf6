/*
 * Maps the string codes "0" to "5" to goods categories, with NONE holding the empty string. The
 * static is* helpers test a raw code string without looking up a constant, while the check*
 * methods test a constant already obtained.
 */
package com.ralvedex.goplay.enums;

public enum GoodType {
    BOOT_PACKAGE("0"), NORMAL_PACKAGE("1"), SPECIAL_GOOD("2"), NORMAL_GOOD("3"), ROOM("4"), FORCE_PACKAGE("5"), NONE("");

    GoodType(String value) {
        this.value = value;
    }

    private String value;

    /**
     * Scans values() in order. "4" returns ROOM and "" returns NONE, but an unknown code or null
     * returns null rather than NONE, so callers must handle null.
     */
    public static GoodType fromValue(String value) {
        GoodType[] goodTypes = values();
        for (GoodType type : goodTypes) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Calls equals on the literal, so a null argument gives false instead of throwing.
     */
    public static boolean isBootPackage(String value) {
        return "0".equals(value);
    }

    public static boolean isNormalPackage(String value) {
        return "1".equals(value);
    }

    public static boolean isSpecialGood(String value) {
        return "2".equals(value);
    }

    public static boolean isNormalGood(String value) {
        return "3".equals(value);
    }

    public static boolean isForcePackage(String value) {
        return "5".equals(value);
    }

    public String getValue() {
        return value;
    }

    public boolean checkBootPackage() {
        return BOOT_PACKAGE.equals(this);
    }

    public boolean checkNormalPackage() {
        return NORMAL_PACKAGE.equals(this);
    }

    public boolean checkSpecialGood() {
        return SPECIAL_GOOD.equals(this);
    }

    public boolean checkNormalGood() {
        return NORMAL_GOOD.equals(this);
    }

    public boolean checkForcePackage() {
        return FORCE_PACKAGE.equals(this);
    }
}
