/*
 * Receives a loaded page of comments and whether more pages remain.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * 评论 V 曾
 */

public interface CommentsView extends BaseView {

    public void getCommentsSuccess(List<CommentBean> comments, boolean hasMore);

}
