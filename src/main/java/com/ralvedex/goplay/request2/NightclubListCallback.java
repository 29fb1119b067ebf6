/*
 * Fetches one nightclub list and forwards it whole, with no page tracking, to a
 * NightclubListAllListener. The constructor casts the view and builds a NightclubSimpleLoader
 * around this callback. Load, cancel, retry and getUrl are each passed straight to that loader.
 * Each response is routed to exactly one view method.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubListAllListener;
import com.ralvedex.goplay.request.NightclubSimpleLoader;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes one unpaged nightclub list result to a NightclubListAllListener.
 */
public class NightclubListCallback extends BaseCallback<NightclubListResponse> {

    private final NightclubListAllListener view;
    private final NightclubSimpleLoader loader;

    public NightclubListCallback(BaseView view) {
        super(view);
        // The view passed in must implement NightclubListAllListener, or the cast throws.
        this.view = (NightclubListAllListener) view;
        // The loader receives this callback, so the typed view is assigned first.
        loader = new NightclubSimpleLoader(this);
    }

    /**
     * The arguments go to the loader unchanged. Here latitude comes before longitude, unlike
     * NightclubDetailCallback.load.
     */
    public void load(String memberId, String latitude, String longitude, String cityId, String keyword) {
        loader.load(memberId, latitude, longitude, cityId, keyword);
    }

    @Override
    public void cancel() {
        loader.cancelPending();
    }

    @Override
    public String getUrl() {
        return loader.getPath();
    }

    /**
     * This calls the loader's execute with no new arguments, repeating whatever request the loader
     * holds.
     */
    @Override
    public void retry() {
        loader.execute();
    }

    /**
     * A null body means showError, success sends getNightclubInfos as it is, and any other body
     * passes its rescode and resdes to showErrorCode. Nothing is stored between responses.
     */
    @Override
    public void onResponse(Call<NightclubListResponse> call, Response<NightclubListResponse> response) {
        NightclubListResponse result = response.body();
        if (result==null) {
            view.showError();
        } else if (result.isSuccess()) {
            view.showNightclubs(result.getNightclubInfos());
        } else {
            view.showErrorCode(result.getRescode(), result.getResdes());
        }
    }

    /**
     * Only failures that isThrowable accepts reach the view, so cancellations stay silent.
     */
    @Override
    public void onFailure(Call<NightclubListResponse> call, Throwable e) {
        if (isThrowable(e)) {
            view.showError();
        }
    }
}
