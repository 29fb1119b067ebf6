/*
 * View contract that receives one notice string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringNoticeView extends BaseView {

    void showNotice(String string);
}
