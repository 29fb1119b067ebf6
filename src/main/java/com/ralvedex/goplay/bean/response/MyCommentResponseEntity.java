/*
 * Reply holding the user's comments as a list of CommentBean, exposed through a getter only.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.CommentBean;

import java.util.List;

/**
 * 我的评论列表
 */
public class MyCommentResponseEntity extends BaseResponseEntity {

    private List<CommentBean> commentlist;

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }
}
