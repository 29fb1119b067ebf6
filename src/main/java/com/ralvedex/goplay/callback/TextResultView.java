/*
 * Delivers a text message through onTextResult, alongside BaseView's completion and error
 * callbacks.
 */
package com.ralvedex.goplay.callback;

public interface TextResultView extends BaseView {
    void onTextResult(String message);
}
