/*
 * Supplies a phone number, a new password and a member id; resetPassword is the success callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ResetPasswordView extends BaseView {
    void resetPassword();

    String getTelphone();

    String getPassword();

    String getMemberid();
}
