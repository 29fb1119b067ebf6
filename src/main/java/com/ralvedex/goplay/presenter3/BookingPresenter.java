/*
 * Validates a booking form read from a ZeroBookView and sends it through a ZeroBookPresenter
 * request object, which reports back to this class through the StringHintView callbacks. Each
 * submit method checks fields in a fixed order and stops at the first empty one with a toast, so
 * only one problem is reported per tap. A form that passes opens the loading dialog before the
 * request goes out. Each callback closes the dialog, and the success callback does so only while
 * isActivityAlive holds.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ZeroBookView;
import com.ralvedex.goplay.model.contract.StringHintView;
import com.ralvedex.goplay.request2.ZeroBookPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class BookingPresenter extends BasePresenter implements StringHintView {

    private final ZeroBookPresenter presenter;
    private final ZeroBookView view;

    public BookingPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        // The cast requires the supplied view to implement ZeroBookView; any other BaseView fails
        // here with ClassCastException.
        view = (ZeroBookView) baseView;
        // Passing this makes the presenter the target of the request's callbacks.
        presenter = new ZeroBookPresenter(this);
    }

    public void submitBooking() {
        if (EmptyUtils.isEmptyString(view.getArriveTime())) {
            ToastUtils.showLongToast("请选择时间");
        } else if (EmptyUtils.isEmptyString(view.getPrename())) {
            ToastUtils.showLongToast("请输入姓名");
        } else if (EmptyUtils.isEmptyString(view.getPhone())) {
            ToastUtils.showLongToast("请输入电话号码");
        } else {
            view.showDialogLoading();
            // A plain booking sends no person count and no arrival date; submitPartyBooking uses
            // the longer overload that carries both.
            presenter.submitOrder(App.getMemberId(), view.getNightClubId(), view.getNightClubType(), view.getPreprice(), view.getPrename(), view.getPhone(), view.getRoomId(), view.getRoomTypeName(), view.getArriveTime(), view.getMessage(), view.getGoodList());
        }
    }

    public void submitPartyBooking() {
        if (EmptyUtils.isEmptyString(view.getPersonNum())) {
            ToastUtils.showLongToast("请输入参加人数");
            return;
        }

        // A value that does not parse becomes 0, so the range check rejects it with the same
        // message as an out-of-range count. Examples are "abc", " 5" with spaces, and
        // "99999999999", which overflows int.
        int persons;
        try {
            persons = Integer.parseInt(view.getPersonNum());
        } catch (NumberFormatException e) {
            persons = 0;
        }
        // Accepts 1 through 30 inclusive: "30" passes, while "31" and "0" are rejected.
        if (persons < 1 || persons > 30) {
            ToastUtils.showLongToast("请输入1-30的参加人数");
        } else if (EmptyUtils.isEmptyString(view.getArriveTime())) {
            ToastUtils.showLongToast("请选择时间");
        } else if (EmptyUtils.isEmptyString(view.getPrename())) {
            ToastUtils.showLongToast("请输入姓名");
        } else if (EmptyUtils.isEmptyString(view.getPhone())) {
            ToastUtils.showLongToast("请输入电话号码");
        } else if (EmptyUtils.isEmptyString(view.getRoomId())) {
            ToastUtils.showLongToast("请选择台位");
        } else {
            view.showDialogLoading();
            presenter.submitOrder(App.getMemberId(), view.getNightClubId(), view.getNightClubType(), view.getPreprice(), view.getPrename(), view.getPhone(), view.getRoomId(), view.getRoomTypeName(), view.getPersonNum(), view.getArriveDate(), view.getArriveTime(), view.getMessage(), view.getGoodList());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        presenter.retry();
    }

    @Override
    public void showHint(String hint) {
        // If the activity is gone, the loading view is left as it is and no success is delivered.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.zeroBookSuccess(hint);
        }
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

}
