/*
 * Request body for one page of the member's own reviews, sized by pagesize.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 我的点评
 */
public class MyCommentRequestEntity extends BaseRequestEntity {
    public String page;
    public String pagesize;
}
