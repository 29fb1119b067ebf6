package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 用户登录
 */
public class UserLoginRequestEntity extends BaseRequestEntity{
    public String account;	// String	手机号
    public String password;	// String	密码
    /**
     * Push ID, sent under the same field name as ThirdLoginRequestEntity.pushed.
     */
    public String pushed;	// 推送ID
}
