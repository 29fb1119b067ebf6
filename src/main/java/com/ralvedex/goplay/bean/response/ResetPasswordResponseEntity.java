/*
 * Reply to a password reset, carrying the member id of the account concerned.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 找回密码返回
 */
public class ResetPasswordResponseEntity extends BaseResponseEntity {

    private String memberid;

    public String getMemberid() {
        return memberid;
    }
}
