/*
 * Reply to an account login, adding the logged-in member's id to the base reply.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 账号登录返回
 */
public class AccountLoginResponseEntity extends BaseResponseEntity {

    private String memberid;

    public String getMemberid() {
        return memberid;
    }
}
