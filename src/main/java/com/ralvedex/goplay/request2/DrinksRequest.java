/*
 * Fetches drink goods for a club and room through DrinksApi and shows them on a GoodTypeView. This
 * object is the api's callback, so the server reply comes back to onResponse, which passes the
 * discount and the goods list together to the view.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.DrinksResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.GoodTypeView;
import com.ralvedex.goplay.request.DrinksApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:获取酒水
 */

public class DrinksRequest extends BaseCallback<DrinksResponse> {


    private final GoodTypeView view;
    private final DrinksApi api;

    /**
     * The view must implement GoodTypeView, or the cast fails with ClassCastException.
     */
    public DrinksRequest(BaseView view) {
        super(view);
        this.view = (GoodTypeView) view;
        this.api = new DrinksApi(this);
    }


    /**
     * All values are strings and are forwarded unchanged.
     */
    public void loadDrinks(String memberId, String nightClubId, String nightclubType, String roomId, String orderType) {
        api.load(memberId,nightClubId,nightclubType,roomId,orderType);
    }

    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    /**
     * Calls api.execute() with no new arguments, unlike loadDrinks, which passes them through
     * load.
     */
    @Override
    public void retry() {
        api.execute();
    }

    @Override
    public void onResponse(Call<DrinksResponse> call, Response<DrinksResponse> response) {
        DrinksResponse body = response.body();

        if (body == null) {
            view.showError();
            return;
        }

        // Discount and goods types come from the same body and are delivered in one call.
        if (body.isSuccess()) {
            view.showGoodTypes(body.getDiscount(), body.getGoodTypes());
        } else {
            view.showErrorCode(body.getRescode(), body.getResdes());
        }
    }

    @Override
    public void onFailure(Call<DrinksResponse> call, Throwable t) {
        if(isThrowable(t))
            view.showError();
    }
}
