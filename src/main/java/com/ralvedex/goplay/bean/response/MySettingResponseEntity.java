/*
 * Holds the push setting as the raw string flag; the getter does not convert it to a boolean.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 设置
 */
public class MySettingResponseEntity extends BaseResponseEntity {

    private String pushset; //是否推送 0否 1是

    public String getPushset() {
        return pushset;
    }

    public void setPushset(String pushset) {
        this.pushset = pushset;
    }
}
