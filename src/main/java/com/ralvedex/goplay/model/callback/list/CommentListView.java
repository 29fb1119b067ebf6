/*
 * View contract that receives a page of CommentBean items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface CommentListView extends BaseView {

    void showComments(List<CommentBean> comments, boolean hasMore);
}
