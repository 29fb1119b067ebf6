/*
 * Asks for chat profile data of one or more members and passes the user info to an ImUserListView.
 * The ImUserInfo request calls back into this object, whose onResponse and onFailure turn the
 * result into view calls. cancel, retry and getUrl act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ImUserInfoResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ImUserListView;
import com.ralvedex.goplay.request.ImUserInfo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 聊天用户信息 (Baby/imuserinfo)
 */
public class ImUserInfoRequest extends BaseCallback<ImUserInfoResponse> {

    private final ImUserListView view;
    private final ImUserInfo request;

    public ImUserInfoRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not an ImUserListView.
        this.view = (ImUserListView) view;
        request = new ImUserInfo(this);
    }

    public void load(String... memberIds) {
        // The ids pass on as one varargs array; a call with no ids passes an empty array.
        request.load(memberIds);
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
        request.execute();
    }

    @Override
    public void onResponse(Call<ImUserInfoResponse> call, Response<ImUserInfoResponse> response) {
        ImUserInfoResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the userinfo field is handed on.
            view.showImUsers(res.getUserinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<ImUserInfoResponse> call, Throwable t) {
        // Only failures accepted by the base class's isThrowable reach the view.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
