/*
 * Supplies the login mode to unbind, and is told when the unbinding succeeded.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * 解绑第三方
 */

public interface CancelRelatedThirdView extends BaseView {

    public void cancelRelatedThirdSuccess();

    public String getLoginMode();

}
