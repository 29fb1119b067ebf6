/*
 * Request body that resets a password using a telephone, a verification code and the password
 * value.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 重置密码
 */
public class ResetPasswordRequestEntity extends BaseRequestEntity {
    public String telephone;
    public String verification;
    public String password;
}
