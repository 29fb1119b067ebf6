/*
 * Holds a nightclub's review list. The getter and setter pass the same list reference through
 * without copying it or checking for null.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Evaluatelist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * 获取KTV评论列表
 */
public class GetNightclubEvaluationResponseEntity extends BaseResponseEntity {
    private List<Evaluatelist> evaluatelist;

    public List<Evaluatelist> getEvaluatelist() {
        return this.evaluatelist;
    }

    public void setEvaluatelist(final List<Evaluatelist> evaluatelist) {
        this.evaluatelist = evaluatelist;
    }
}
