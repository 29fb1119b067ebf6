/*
 * Request body for verification-code login: the telephone and code, plus pushed, devicemode and
 * deviceid describing the device.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class QuickLoginRequestEntity extends BaseRequestEntity {
    public String telephone;
    public String verification;
    public String pushed;
    public String devicemode;
    public String deviceid;
}
