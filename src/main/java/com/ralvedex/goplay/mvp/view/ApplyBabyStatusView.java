/*
 * Receives an application status as a plain int code on success.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ApplyBabyStatusView extends BaseView {
    void getApplyBabyStatusSuccess(int status);
}
