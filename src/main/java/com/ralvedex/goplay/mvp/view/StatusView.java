/*
 * General result view with callbacks for a count, an int status, a boolean flag, and a status
 * together with a flag.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface StatusView extends BaseView {
    void showCount(int count);

    void showStatus(int status);

    void showFlag(boolean flag);

    void showStatusFlag(int status, boolean flag);
}
