/*
 * View contract with one argumentless done-notice signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface DoneNoticeView extends BaseView {

    void showDoneNotice();
}
