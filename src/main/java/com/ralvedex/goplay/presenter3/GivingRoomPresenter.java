/*
 * Fetches the rooms for a nightclub through GivingRoomsRequest and passes the list on to the
 * screen. The request calls back into this presenter, which acts as its result listener. Results
 * are dropped once the activity is no longer alive. No loading indicator is shown or hidden here.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.model.contract.GivingRoomView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.request2.GivingRoomsRequest;

import java.util.List;

public class GivingRoomPresenter extends BasePresenter implements GivingRoomView {

    private final GivingRoomsRequest request;
    private final com.ralvedex.goplay.mvp.view.GivingRoomView view;

    public GivingRoomPresenter(Activity activity, BaseView view) {
        super(activity, view);
        // Two GivingRoomView types are in play: the presenter implements the contract one as a
        // callback, while the screen must implement the mvp one, or this cast throws
        // ClassCastException.
        this.view = (com.ralvedex.goplay.mvp.view.GivingRoomView) view;
        request = new GivingRoomsRequest(this);
    }

    /**
     * The club's room types with their rooms, to which the gift can be sent.
     */
    public void loadGivingRooms(String nightclubId) {
        request.load(nightclubId);
    }

    @Override
    public void showGivingRooms(List<GivingRoomBean> lists) {
        if (isActivityAlive()) {
            view.showGivingRooms(lists);
        }
    }

    @Override
    public void onCancel() {
        request.cancel();
    }

    @Override
    public void onRetry() {
        request.retry();
    }


    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError(int code, String message) {

    }

}
