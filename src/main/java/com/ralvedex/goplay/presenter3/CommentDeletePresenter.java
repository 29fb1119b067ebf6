/*
 * Deletes a comment for the current member and shows progress on the view. deleteComment puts up a
 * dialog loader and hands the member id and comment id to CommentDeleteModel, which reports back
 * through the listener methods here. Every outcome dismisses the loader, and the success path
 * tells the view only while isActivityAlive holds. The view passed in must be a DeleteCommentView,
 * because the constructor casts it.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.CommentDeleteModel;
import com.ralvedex.goplay.model.contract.CommentDeleteResultListener;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.DeleteCommentView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class CommentDeletePresenter extends BasePresenter implements CommentDeleteResultListener {

    private final DeleteCommentView commentDeleteView;
    private final CommentDeleteModel commentDeleteModel;

    public CommentDeletePresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        commentDeleteView = (DeleteCommentView) baseView;
        // The model gets this presenter as its listener, so its results arrive in the overrides
        // below.
        commentDeleteModel = new CommentDeleteModel(this);
    }

    public void deleteComment(String id) {
        commentDeleteView.showDialogLoading();
        commentDeleteModel.deleteComment(App.getMemberId(), id);
    }

    @Override
    public void onCancel() {
        commentDeleteView.dismissLoadingView();
        commentDeleteModel.cancel();
    }

    @Override
    public void onRetry() {
        commentDeleteView.showDialogLoading();
        // Retry brings the dialog loader back before asking the model to retry, because every
        // failure path has already dismissed it.
        commentDeleteModel.retry();
    }

    @Override
    public void onNetworkError() {
        commentDeleteView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        commentDeleteView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onDeleteSuccess() {
        if (isActivityAlive()) {
            commentDeleteView.dismissLoadingView();
            commentDeleteView.deleteCommentSuccess();
        }
    }
}
