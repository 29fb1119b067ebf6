/*
 * Request body for a club search by keyvalue, also sending userid and a longitude and a latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 搜索
 */
public class NightclubSearchRequestEntity extends BaseRequestEntity {
    public String userid;
    public String longitude;
    public String latitude;
    public String keyvalue;
}
