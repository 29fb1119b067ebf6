/*
 * Supplies the old password, the new password and its repeat, and receives a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ModifyPswView extends BaseView {
    void modifyPswSuccess();

    String getOldPsw();
    String getPsw();
    String getRepsw();
}
