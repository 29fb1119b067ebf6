/*
 * Reply to a quick login, carrying the member id of the signed-in account.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 快捷登录返回
 */
public class QuickLoginResponseEntity extends BaseResponseEntity {

    private String memberid;

    public String getMemberid() {
        return memberid;
    }
}
