/*
 * Request body for one page of a club's reviews, with page and pagesize passed as strings.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取点评列表
 */
public class GetNightclubEvaluationRequestEntity extends BaseRequestEntity {
    public String page;
    public String pagesize;
    public String nightclubid;
}
