/*
 * Enumerates verification-code purposes, each carrying the fixed integer code 1 to 6 that getCode
 * exposes.
 */
package com.ralvedex.goplay.enums;

/**
 * Description: 验证码类型
 */

public enum ValidateCodeType {

    LOGIN(1),
    REGIST(2),
    ALERT_PSW(3),
    IDENTITY_VALIDATE(4),
    EXTRACT_PSW(5),
    EXTRACT_FORGET_PSW(6);

    private int code;

    ValidateCodeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
