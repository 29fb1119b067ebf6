/*
 * Request body for a page of given orders, filtered by userid, orderstatus and ordeytype, with
 * page and pagesize sent as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 送出的好友
 */
public class GivingOrderRequestEntity extends BaseRequestEntity {
    public String userid;
    public String orderstatus;
    public String ordeytype;
    public String page;
    public String pagesize;

}
