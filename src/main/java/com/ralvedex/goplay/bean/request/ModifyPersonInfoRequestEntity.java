/*
 * Request body that updates profile fields: nickname, telephone, birthday, describe and sex, all
 * sent as strings next to the base signing fields.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 修改个人信息
 */
public class ModifyPersonInfoRequestEntity extends BaseRequestEntity {
    public String nickname;
    public String telephone;
    public String birthday;
    public String describe;
    public String sex;
}
