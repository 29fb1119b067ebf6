/*
 * Abstract base for presenters that keeps the LoadingView it was constructed with.
 */
package com.ralvedex.goplay.presenter2.base;

import com.ralvedex.goplay.activity.view.LoadingView;

/**
 * mvp presenter基类
 */

public abstract class BasePresenter {

    private LoadingView view;

    public BasePresenter(LoadingView view) {
        this.view = view;
    }
}
