/*
 * Request body for a club detail page, carrying only nightclubid beyond the base fields.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 夜店详情
 */
public class ClubDetailsWebRequestEntity extends BaseRequestEntity {
    public String nightclubid;
}
