/*
 * Request body that records a share of one club, with the share mode and a longitude and a
 * latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 分享夜店
 */
public class ShareNightclubRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String sharemode;
    public String longitude;
    public String latitude;
}
