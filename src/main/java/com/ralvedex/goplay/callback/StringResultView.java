/*
 * Delivers a single String result, alongside BaseView's completion and error callbacks.
 */
package com.ralvedex.goplay.callback;

public interface StringResultView extends BaseView {
    void onResult(String result);
}
