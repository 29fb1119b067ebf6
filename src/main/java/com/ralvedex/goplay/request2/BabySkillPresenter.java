/*
 * Loads the skill list and keeps it in the presenter so that repeat requests are answered locally.
 * showSkills either starts a fetch on its BabySkillListRequest or, once a list is held, hands that
 * list straight to the SkillListListener. A successful onResponse fills the cache and shows the
 * list.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BabySkillResponse;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.SkillListListener;
import com.ralvedex.goplay.request.BabySkillListRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BabySkillPresenter extends BaseCallback<BabySkillResponse> {

    private final SkillListListener view;
    private final BabySkillListRequest request;
    /**
     * Null until a successful response arrives, and only onResponse writes it; the cache lasts as
     * long as this presenter.
     */
    private List<SkillBean> skills;

    public BabySkillPresenter(BaseView view) {
        super(view);
        this.view = (SkillListListener) view;
        request = new BabySkillListRequest(this);
    }

    public void showSkills() {
        // Example: on the first call skills is null, so a fetch starts; after a success, a second
        // call shows the cached list with no network call. If the server's list itself was null,
        // the cache stays null and the next call fetches again.
        if (skills == null) {
            request.fetch();
        } else {
            view.showSkillList(skills);
        }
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
    public void onResponse(Call<BabySkillResponse> call, Response<BabySkillResponse> response) {
        BabySkillResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            skills = res.getSkilllist();
            view.showSkillList(skills);
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<BabySkillResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
