/*
 * Request body for password login: member and password, plus pushed, devicemode and deviceid
 * describing the device.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class AccountLoginRequestEntity extends BaseRequestEntity {
    public String member;
    public String password;
    public String pushed;
    public String devicemode;
    public String deviceid;
}
