/*
 * Loads the set meals for a room of a given club type through a request-layer class with the same
 * simple name, then hands the list to a RoomSetMealView. selectedType is held by this presenter
 * and passed back with the result, so the view can tell which selection the list belongs to. A
 * null type or empty id is rejected before the loading dialog appears.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SetMealBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.RoomSetMealView;
import com.ralvedex.goplay.model.contract.SetMealListView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class RoomSetMealPresenter extends BasePresenter implements SetMealListView {

    private final RoomSetMealView view;
    /**
     * Fully qualified because the request class shares this class's simple name.
     */
    private final com.ralvedex.goplay.request2.RoomSetMealPresenter presenter;
    /**
     * Starts at 0 until setSelectedType is called. The value reported is whatever is set when the
     * response arrives, not when the request was sent.
     */
    private int selectedType;

    public RoomSetMealPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (RoomSetMealView) baseView;
        presenter = new com.ralvedex.goplay.request2.RoomSetMealPresenter(this);
    }

    public void loadSetMeals(ClubType clubType, String selectId) {
        // A null type and an empty id each show their own toast and send nothing.
        if (EmptyUtils.isNull(clubType)) {
            ToastUtils.showLongToast("夜店类型为空");
        } else if (EmptyUtils.isEmptyString(selectId)) {
            ToastUtils.showLongToast("房台id为空");
        } else {
            view.showDialogLoading();
            presenter.fetchSetMeals(clubType, selectId);
        }
    }

    public void setSelectedType(int type) {
        this.selectedType = type;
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
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showSetMeals(List<SetMealBean> beans) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // beans is forwarded unchanged; no check is made here for an empty or null list.
            view.roomSetMealResult(selectedType, beans);
        }
    }

}
