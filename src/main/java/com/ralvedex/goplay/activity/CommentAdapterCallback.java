package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.adapter.MyCommentsAdapter;
import com.ralvedex.goplay.bean2.response.CommentBean;

/**
 * Delete button of a comment row: remembers the row, shows the delete progress and sends the
 * delete; the screen removes the row when the commentdel reply arrives.
 */
class CommentAdapterCallback implements MyCommentsAdapter.OnCommentActionListener {
    final MyCommentActivity owner;

    CommentAdapterCallback(MyCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentDelete(CommentBean bean, int position) {
        owner.selectedPosition = position;
        owner.showDeleteProgress();
        owner.commentActionHelper.deleteComment(bean.getCommentid());
    }
}
