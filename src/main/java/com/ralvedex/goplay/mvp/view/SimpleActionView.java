/*
 * Generic view for any action whose only result is a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface SimpleActionView extends BaseView {
    void showSuccess();
}
