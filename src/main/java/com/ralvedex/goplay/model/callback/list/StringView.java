/*
 * View contract that receives one string result, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringView extends BaseView {

    void showString(String token);
}
