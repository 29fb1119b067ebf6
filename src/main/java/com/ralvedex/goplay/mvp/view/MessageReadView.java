/*
 * Receives one success signal once a message has been marked read.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface MessageReadView extends BaseView {
    void messageReadSuccess();
}
