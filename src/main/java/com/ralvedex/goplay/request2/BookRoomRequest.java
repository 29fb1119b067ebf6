package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BookRoomResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.BooleanResultListener;
import com.ralvedex.goplay.request.RoomReserveRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预订房请求
 */

public class BookRoomRequest extends BaseCallback<BookRoomResponse> {

    private final BooleanResultListener view;
    private final RoomReserveRequest api;

    public BookRoomRequest(BaseView view) {
        super(view);
        // The view must implement BooleanResultListener, or this cast throws ClassCastException.
        this.view = (BooleanResultListener) view;

        api = new RoomReserveRequest(this);
    }

    /**
     * 预订房
     *
     * @param memberId    登陆ID
     * @param nightclubId 商家ID
     * @param nightclubType 商家类型
     * @param roomId      房间ID
     */
    public void bookRoom(String memberId, String nightclubId, String nightclubType, String roomId) {
        // nightclubType comes before roomId in the signature and in the forwarded call. Both are
        // strings, so a swapped call site still compiles.
        api.reserveRoom(memberId, nightclubId, nightclubType, roomId);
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
    public void onResponse(Call<BookRoomResponse> call, Response<BookRoomResponse> response) {
        BookRoomResponse bean = response.body();

        // Success reports only the hasDrink flag. No booking details reach the view.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showBooleanResult(bean.isHasDrink());//是否有可兑换饮品券
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BookRoomResponse> call, Throwable t) {
        // Failures rejected by isThrowable are not shown.
        if (isThrowable(t))
            view.showError();
    }
}
