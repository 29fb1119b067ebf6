/*
 * Fetches the set meals for one venue and lists them on a SetMealListView. fetchSetMeals passes
 * the ClubType and id unchanged to KtvSetMealRequest.fetch. Because the request was built with
 * this presenter as callback, its reply comes back to onResponse, which shows the list, a server
 * error code or the generic error.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.RoomSetMealResponse;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.SetMealListView;
import com.ralvedex.goplay.request.KtvSetMealRequest;

import retrofit2.Call;
import retrofit2.Response;

public class RoomSetMealPresenter extends BaseCallback<RoomSetMealResponse> {

    private final SetMealListView view;
    private final KtvSetMealRequest request;

    /**
     * Throws ClassCastException if the view is not a SetMealListView.
     */
    public RoomSetMealPresenter(BaseView view) {
        super(view);
        this.view = (SetMealListView) view;
        request = new KtvSetMealRequest(this);
    }

    public void fetchSetMeals(ClubType type, String id) {
        request.fetch(type, id);
    }

    @Override public void cancel() {
        request.cancelPending();
    }

    @Override public String getUrl() {
        return request.getPath();
    }

    @Override public void retry() {
        request.execute();
    }

    @Override public void onResponse(Call<RoomSetMealResponse> call,
                                     Response<RoomSetMealResponse> response) {
        RoomSetMealResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the set meal list is passed on; other fields of the response are not read here.
            view.showSetMeals(res.getSetmeallist());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<RoomSetMealResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
