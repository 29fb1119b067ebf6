/*
 * Holds a registration request as public strings: phone number, password and verification code.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class UserRegisterRequestEntity extends BaseRequestEntity{
    public String telephone;
    public String password;
    public String verification;
}
