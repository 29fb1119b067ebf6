/*
 * Request body for registering with a telephone, a verification code and a password, also sending
 * a longitude and a latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class RegistAccountRequestEntity extends BaseRequestEntity {
    public String telephone;
    public String verification;
    public String password;
    public String longitude;
    public String latitude;
}
