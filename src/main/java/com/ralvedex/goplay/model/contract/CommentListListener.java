/*
 * View callback that receives a list of CommentBean items together with a boolean hasMore flag.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface CommentListListener extends BaseView {

    void showCommentList(List<CommentBean> list, boolean hasMore);

}
