/*
 * Fetches the details of one nightclub by id and shows them on a ClubDetailView. loadDetail puts
 * up a dialog loader and asks EventClubDetailRequest for the club. Its answer comes back through
 * NightclubInfoListener, and a successful result reaches the view only while isActivityAlive
 * holds. Cancel, network failure and server error each dismiss the loader, and the two failures
 * also show a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.contract.NightclubInfoListener;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ClubDetailView;
import com.ralvedex.goplay.request2.EventClubDetailRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class NightclubDetailPresenter extends BasePresenter implements NightclubInfoListener {

    private final ClubDetailView detailView;
    private final EventClubDetailRequest detailModel;

    public NightclubDetailPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        this.detailView = (ClubDetailView) baseView;
        this.detailModel = new EventClubDetailRequest(this);
    }

    /**
     * Only the nightclub id goes to the request; no member id is sent.
     */
    public void loadDetail(String nightclubId) {
        detailView.showDialogLoading();
        detailModel.loadDetail(nightclubId);
    }

    @Override
    public void showNightclubInfo(NightclubInfo club) {
        if (isActivityAlive()) {
            detailView.dismissLoadingView();
            detailView.adEventClubDetailSuccess(club);
        }
    }

    @Override
    public void onCancel() {
        detailView.dismissLoadingView();
        detailModel.cancel();
    }

    @Override
    public void onRetry() {
        detailView.showDialogLoading();
        detailModel.retry();
    }

    @Override
    public void onNetworkError() {
        detailView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        detailView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
