/*
 * View contract that is told once a comment has been deleted.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface DeleteCommentView extends BaseView {
    public void deleteCommentSuccess();
}
