/*
 * Request body that reports a click on one advert, identified by advertid, along with a longitude
 * and latitude.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class ADClickRequestEntity extends BaseRequestEntity {
    public String longitude;
    public String latitude;
    public String advertid;
}
