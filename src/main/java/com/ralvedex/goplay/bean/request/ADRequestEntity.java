/*
 * Request body for fetching adverts, keyed by advertposition and advertnum, both sent as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class ADRequestEntity extends BaseRequestEntity {
    public String advertposition;
    public String advertnum;
}
