/*
 * Keeps a login flag, false until set, beside the member's profile fields, all public and read or
 * written directly.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class LoginStateBean extends BaseBean{

    /**
     * 用于表示登录状态
     */
    public boolean isLogined;

    public String birthday;
    public String describe;
    public String gender;

    public String headurl;
    public String memberid;
    public String telephone;
    public String usernick;
}
