/*
 * Request body for shares made outside the club detail page, with the same four fields as
 * ShareNightclubRequestEntity.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 非夜店详情分享
 */
public class ShareRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String sharemode;
    public String longitude;
    public String latitude;
}
