/*
 * A loading-state view contract with one extra submit action.
 */
package com.ralvedex.goplay.activity.view;

public interface ActionView extends LoadingView {
    void submit();
}
