/*
 * Request body for one page of the member's saved clubs, sending a longitude and a latitude
 * alongside.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 我的收藏列表
 */
public class MyFavoriteListRequestEntity extends BaseRequestEntity {
    public String longitude;
    public String latitude;
    public String page;
    public String pagesize;
}
