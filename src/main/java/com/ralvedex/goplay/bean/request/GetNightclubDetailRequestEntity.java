/*
 * Request body for one club's details, sending the club id and type plus a longitude and a
 * latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取夜店详情
 */
public class GetNightclubDetailRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String longitude;
    public String latitude;
    public String nightclubtype;
}
