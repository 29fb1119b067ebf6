/*
 * Request body for one page of used transactions, with page and pagesize sent as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 轻奢呗-已用交易列表
 */
public class QsbUsedListRequestEntity extends BaseRequestEntity {

    public String page;
    public String pagesize;
}
