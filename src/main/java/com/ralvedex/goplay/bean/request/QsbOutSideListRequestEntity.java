/*
 * Request body for one page of off-site transactions, with page and pagesize sent as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 轻奢呗-场外交易列表
 */
public class QsbOutSideListRequestEntity extends BaseRequestEntity {
    public String page;
    public String pagesize;
}
