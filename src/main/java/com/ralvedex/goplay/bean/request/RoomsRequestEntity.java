/*
 * Request body for one page of a club's rooms, with page, pagesize and a type filter.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取夜店包房列表
 */
public class RoomsRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String page;
    public String pagesize;
    public String type;
}
