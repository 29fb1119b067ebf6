/*
 * Supplies a phone number and a verification code; RelateNewMemberPresenter reports success
 * through relatedNewMemberSuccess.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface RelateNewMemberView extends BaseView {
    void relatedNewMemberSuccess();

    String getTelphone();

    String getVerification();
}
