/*
 * Adds an empty-result signal to BaseView's completion and error callbacks.
 */
package com.ralvedex.goplay.callback;

public interface EmptyResultView extends BaseView {
    void onEmptyResult();
}
