/*
 * Holds the installed version number and the phone model as strings for a full-package update
 * request.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 整包更新
 */
public class UpdateRequestEntity extends BaseRequestEntity {
    public String vernum;   //软件版本号
    public String mobtype;  //手机型号
}
