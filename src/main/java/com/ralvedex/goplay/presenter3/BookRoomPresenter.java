/*
 * Submits a room booking. bookRoom collects the club id, club type and room id from the
 * BookRoomView, adds the member id from App, and sends them through a BookRoomRequest that reports
 * back to this presenter. A blocking loading dialog covers the call. Failures close the dialog and
 * show a toast. The boolean result reaches bookRoomSuccess only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BookRoomView;
import com.ralvedex.goplay.model.contract.BooleanResultListener;
import com.ralvedex.goplay.request2.BookRoomRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 预定
 */
public class BookRoomPresenter extends BasePresenter implements BooleanResultListener {
    private final BookRoomView view;
    private final BookRoomRequest request;

    public BookRoomPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (BookRoomView) view;
        request = new BookRoomRequest(this);
    }

    public void bookRoom() {
        view.showDialogLoading();
        // All three values are read from the view when bookRoom is called, so the view must
        // already hold the chosen club and room by then.
        request.bookRoom(App.getMemberId(), view.getNightClubId(), view.getNightClubType(),
                view.getRoomId());
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        // code is ignored; only the server message is shown.
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showBooleanResult(boolean booleanResult) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The boolean from the request is passed through as is, so bookRoomSuccess also
            // receives false.
            view.bookRoomSuccess(booleanResult);
        }
    }
}
