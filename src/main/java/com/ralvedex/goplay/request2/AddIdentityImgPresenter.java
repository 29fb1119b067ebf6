/*
 * Uploads a member's identity images and reports the outcome to an AddIdentityImgListener. Up to
 * four local paths become File objects and go out in one submit call on the presenter's own
 * AddIdentityImgRequest. That request's callbacks land in onResponse and onFailure, and cancel,
 * retry and getUrl reuse the same request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.AddIdentityImgListener;
import com.ralvedex.goplay.request.AddIdentityImgRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class AddIdentityImgPresenter extends BaseCallback<AddIdentityImgResponse> {

    private final AddIdentityImgListener view;
    private final AddIdentityImgRequest request;

    public AddIdentityImgPresenter(BaseView view) {
        super(view);
        this.view = (AddIdentityImgListener) view;
        request = new AddIdentityImgRequest(this);
    }

    public void uploadIdentityImages(String memberId, String cardZPath, String cardFPath, String cardScPath,
                                     String headPath) {
        // Any path that EmptyUtils.isEmptyString treats as empty becomes a null File, and the rest
        // are wrapped as given; new File does not check that the file exists. For example, ("",
        // "/sd/f.jpg", "", "") sends null, File("/sd/f.jpg"), null, null in the same positional
        // slots.
        File cardZFile = EmptyUtils.isEmptyString(cardZPath) ? null : new File(cardZPath);
        File cardFFile = EmptyUtils.isEmptyString(cardFPath) ? null : new File(cardFPath);
        File cardScFile = EmptyUtils.isEmptyString(cardScPath) ? null : new File(cardScPath);
        File headFile = EmptyUtils.isEmptyString(headPath) ? null : new File(headPath);
        request.submit(memberId, cardZFile, cardFFile, cardScFile, headFile);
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

    @Override
    public void onResponse(Call<AddIdentityImgResponse> call, Response<AddIdentityImgResponse> response) {
        AddIdentityImgResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The listener receives the whole response object, not a single field.
            view.showIdentityImgAdded(res);
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<AddIdentityImgResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
