/*
 * Pairs a nightclub detail request with the view that shows its result. Each control call (load,
 * cancel, retry, getUrl) is forwarded to the NightclubDetailRequest built in the constructor. The
 * callback reads a finished response and picks exactly one view method for it. No state is kept
 * between calls besides the view and the loader.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean.response.GetNightclubDetailResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.NightclubDetailListener;
import com.ralvedex.goplay.request.NightclubDetailRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Routes the nightclub detail result to a NightclubDetailListener.
 */
public class NightclubDetailCallback extends BaseCallback<GetNightclubDetailResponse> {

    private final NightclubDetailListener view;
    private final NightclubDetailRequest loader;

    public NightclubDetailCallback(BaseView view) {
        super(view);
        // The cast throws ClassCastException unless the view passed in implements
        // NightclubDetailListener.
        this.view = (NightclubDetailListener) view;
        // The loader is handed this callback, so it is created only after the view is in place.
        loader = new NightclubDetailRequest(this);
    }

    /**
     * The arguments are forwarded in the same order, longitude before latitude, which is the
     * reverse of NightclubListCallback.load.
     */
    public void load(String memberId, String nightclubId, String nightclubType, String longitude, String latitude) {
        loader.load(memberId, nightclubId, nightclubType, longitude, latitude);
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
     * This re-runs the loader's execute without fresh arguments, so whatever the loader already
     * holds decides what is requested.
     */
    @Override
    public void retry() {
        loader.execute();
    }

    /**
     * There are three outcomes: a missing body goes to showError, a body with isSuccess true
     * passes its nightclub to showNightclubDetail, and any other body reports its rescode and
     * resdes through showErrorCode.
     */
    @Override
    public void onResponse(Call<GetNightclubDetailResponse> call, Response<GetNightclubDetailResponse> response) {
        GetNightclubDetailResponse result = response.body();
        if (result==null) {
            view.showError();
        } else if (result.isSuccess()) {
            view.showNightclubDetail(result.getNightclub());
        } else {
            view.showErrorCode(result.getRescode(), result.getResdes());
        }
    }

    /**
     * Failures from cancelled calls or closed sockets are dropped by isThrowable, so the view sees
     * no error for them.
     */
    @Override
    public void onFailure(Call<GetNightclubDetailResponse> call, Throwable e) {
        if (isThrowable(e)) {
            view.showError();
        }
    }
}
