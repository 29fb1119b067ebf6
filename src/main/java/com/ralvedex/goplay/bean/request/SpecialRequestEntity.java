/*
 * Holds a location as longitude and latitude strings, plus page number and page size, on top of
 * the base request fields.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class SpecialRequestEntity extends BaseRequestEntity {
    public String longitude;    //经度
    public String latitude;     //纬度
    public String page;
    public String pagesize;
}
