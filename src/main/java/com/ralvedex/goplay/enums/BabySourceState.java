/*
 * Models an audit state as integer codes 1 to 4, plus NONE for 0. parse and fromValue read a code
 * into a constant and fall back to NONE for unknown codes. toString writes the code back as text,
 * so String.valueOf(AUDIT_OK) gives "3" and parse("3") returns AUDIT_OK again. The is* checks
 * compare the stored code, so NONE answers false to all of them.
 */
package com.ralvedex.goplay.enums;

import com.ralvedex.goplay.utils2.EmptyUtils;

public enum BabySourceState {
    NONE(0),

    /**
     * 未认证
     */
    NO_AUDIT(1),
    /**
     * 待认证
     */
    WAIT_TO_AUDIT(2),
    /**
     * 通过
     */
    AUDIT_OK(3),

    /**
     * 未通过
     */
    AUDIT_REFUSE(4),
    ;

    BabySourceState(int value) {
        this.value = value;
    }

    private int value;

    public BabySourceState getState() {
        return this;
    }
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "" + value;
    }

    public boolean isNoAudit() {
        return value == 1;
    }

    public boolean isWaitToAudit() {
        return value == 2;
    }

    public boolean isAuditOk() {
        return value == 3;
    }

    public boolean isAuditRefuse() {
        return value == 4;
    }

    /**
     * Text that is not empty and not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static BabySourceState parse(String value) {
        if (EmptyUtils.isEmptyString(value)) {
            return fromValue(0);
        } else {
            return fromValue(Integer.parseInt(value));
        }
    }

    public static BabySourceState fromValue(int value) {
        switch (value) {
            case 1:
                return NO_AUDIT;
            case 2:
                return WAIT_TO_AUDIT;
            case 3:
                return AUDIT_OK;
            case 4:
                return AUDIT_REFUSE;
            default:
                return NONE;
        }
    }
}
