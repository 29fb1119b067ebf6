/*
 * Loads the room types of one bar for the member id held by App and hands them to a
 * BarRoomTypeView. It uses the view's inline loading state rather than a dialog. Both failure
 * callbacks pass the request URL and a message to showException instead of showing a toast, so the
 * error shown is tied to this request.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.BarRoomTypeBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.BarRoomTypeView;
import com.ralvedex.goplay.model.contract.RoomTypeView;
import com.ralvedex.goplay.request2.BarRoomTypesRequest;
import com.ralvedex.goplay.utils2.ColorUtils;

import java.util.List;

public class BarRoomTypePresenter extends BasePresenter implements RoomTypeView {
    private final BarRoomTypeView view;
    private final BarRoomTypesRequest request;

    public BarRoomTypePresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (BarRoomTypeView) view;
        request = new BarRoomTypesRequest(this);
    }

    public void loadBarRoomTypes(String barId) {
        view.showLoading();
        // barId goes to the request unchanged; the member id is read from App at call time.
        request.loadRoomTypes(App.getMemberId(), barId);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showLoading();
        request.retry();
    }

    @Override
    public void showRoomTypes(List<BarRoomTypeBean> data) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The list reaches the view only while isActivityAlive() is true; otherwise the result
            // is dropped and loading stays as it was.
            view.getBarRoomTypeSuccess(data);
        }
    }

    @Override
    public void onNetworkError() {
        // A network failure uses a fixed string resource, while a server error passes its message
        // through and ignores code.
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(), message);
    }
}
