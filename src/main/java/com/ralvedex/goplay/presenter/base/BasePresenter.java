/*
 * Base for presenters; the constructor takes the view but keeps no reference to it, so each
 * subclass stores its own typed view.
 */
package com.ralvedex.goplay.presenter.base;

import com.ralvedex.goplay.callback.BaseView;

public abstract class BasePresenter {

    public BasePresenter(BaseView view) {
    }

}
