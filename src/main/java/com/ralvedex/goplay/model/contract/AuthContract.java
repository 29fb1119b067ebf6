package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

/**
 * onAuthSuccess has no arguments; the call itself is the only signal.
 */
public interface AuthContract extends BaseView {

    void onAuthSuccess();

}
