/*
 * Fetches a member's account balance and hands it to a StringFlagsView. The presenter builds one
 * AccountBalanceRequest with itself as callback, so loadBalance, cancel, retry and getUrl all act
 * on that request. Its Retrofit results come back through onResponse and onFailure, which pick one
 * of three view methods.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.AccountBalanceResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringFlagsView;
import com.ralvedex.goplay.request.AccountBalanceRequest;

import retrofit2.Call;
import retrofit2.Response;

public class AccountBalancePresenter extends BaseCallback<AccountBalanceResponse> {

    private final StringFlagsView view;
    private final AccountBalanceRequest request;

    /**
     * Throws ClassCastException unless the given view also implements StringFlagsView.
     */
    public AccountBalancePresenter(BaseView view) {
        super(view);
        this.view = (StringFlagsView) view;
        request = new AccountBalanceRequest(this);
    }

    public void loadBalance(String memberId) {
        request.fetchBalance(memberId);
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

    @Override public void onResponse(Call<AccountBalanceResponse> call,
                                     Response<AccountBalanceResponse> response) {
        // Retrofit leaves body() null for a non-2xx status, so that case gets the generic error
        // rather than a server code.
        AccountBalanceResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showStringFlags(res.getBalance(), res.isAuth(), res.hasPassword());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<AccountBalanceResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
