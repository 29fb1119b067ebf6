/*
 * Queries the room types a venue offers for booking and hands the list to a RoomTypeView. The
 * RoomTypeRequest is created with this callback. loadRoomTypes starts the call, and onResponse or
 * onFailure handle the reply. cancel, getUrl and retry all act on that one api object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BarRoomTypesResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.RoomTypeView;
import com.ralvedex.goplay.request.RoomTypeRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家预订房类型
 */

public class BarRoomTypesRequest extends BaseCallback<BarRoomTypesResponse> {

    private final RoomTypeView view;
    private final RoomTypeRequest api;

    public BarRoomTypesRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements RoomTypeView.
        this.view = (RoomTypeView) view;

        api = new RoomTypeRequest(this);
    }

    /**
     * 查询预订房类型
     */
    public void loadRoomTypes(String memberId, String nightclubId) {
        api.fetchRoomTypes(memberId, nightclubId);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<BarRoomTypesResponse> call, Response<BarRoomTypesResponse> response) {
        BarRoomTypesResponse bean = response.body();

        // Only a non-null body flagged as successful reaches showRoomTypes. Every other reply
        // shows an error.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showRoomTypes(bean.getRoomtypelist());
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BarRoomTypesResponse> call, Throwable t) {
        if (isThrowable(t))
            view.showError();
    }
}
