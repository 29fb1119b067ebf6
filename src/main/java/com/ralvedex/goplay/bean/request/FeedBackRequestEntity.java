/*
 * Request body that submits the text in feedback along with the base fields.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 意见反馈
 */
public class FeedBackRequestEntity extends BaseRequestEntity {
    public String feedback;
}
