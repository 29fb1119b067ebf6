/*
 * View callback with one argument-free method, onUnbindSuccess, that signals success.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface FeedbackView extends BaseView {

    void onUnbindSuccess();

}
