/*
 * Presenter that asks a GivingRooms request, created with this object, for a club's rooms and
 * passes the room type list to the view. onResponse sends a null body to showError, a success to
 * showGivingRooms with getRoomtypelist, and any other reply to showErrorCode. onFailure shows an
 * error only when isThrowable returns true.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GivingRoomsResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.GivingRoomView;
import com.ralvedex.goplay.request.GivingRooms;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 赠送包房列表 (Rooms/zsroom)
 */
public class GivingRoomsRequest extends BaseCallback<GivingRoomsResponse> {

    private final GivingRoomView view;
    private final GivingRooms request;

    public GivingRoomsRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view implements GivingRoomView.
        this.view = (GivingRoomView) view;
        request = new GivingRooms(this);
    }

    /**
     * All room types of the club with their rooms (type "" and the server's first page).
     */
    public void load(String nightclubId) {
        request.load(nightclubId, "", 0, 0);
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        return request.getPath();
    }

    @Override
    public void retry() {
        // Reruns the request with the arguments from the last load, so the fixed "" and zeros are
        // sent again.
        request.execute();
    }

    @Override
    public void onResponse(Call<GivingRoomsResponse> call, Response<GivingRoomsResponse> response) {
        GivingRoomsResponse res = response.body();
        // Retrofit gives a null body on a non-2xx status, so HTTP errors show the general error.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showGivingRooms(res.getRoomtypelist());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<GivingRoomsResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
