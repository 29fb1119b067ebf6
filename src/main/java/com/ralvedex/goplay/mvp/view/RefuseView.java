/*
 * Receives one success signal after a refusal request succeeds.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface RefuseView extends BaseView {
    void refuseSuccess();
}
