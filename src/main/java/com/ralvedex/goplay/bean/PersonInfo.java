/*
 * Holds a member's profile: avatar URL, nickname and personal signature, each exposed through a
 * getter, with no setters or other logic.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 个人信息
 */
public class PersonInfo extends BaseBean {

    private String headurl;
    private String nickname;
    private String describe;

    /**
     * 头像URL
     */
    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * 个性签名
     */
    public String getDescribe() {
        return describe;
    }
}
