/*
 * Request body for a page of recommended clubs, sending a latitude, a longitude, paging values and
 * a citycode.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class HotRecommendedRequestEntity extends BaseRequestEntity {
    public String latitude;
    public String longitude;
    public String page;
    public String pagesize;
    public String citycode;
}
