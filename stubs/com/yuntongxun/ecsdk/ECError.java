/*
 * Stand-in for com.yuntongxun.ecsdk.ECError (Yuntongxun IM SDK): the result code of an IM call,
 * 200 for success.
 */
package com.yuntongxun.ecsdk;

public class ECError {

    public int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
