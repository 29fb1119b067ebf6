/*
 * Request body for the city list, sending a longitude and a latitude as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class GetCityListRequestEntity extends BaseRequestEntity {
    public String longitude;
    public String latitude;
}
