package com.ralvedex.goplay.activity.view;

/**
 * 改变视图的接口
 */
public interface LoadingView {
	/** 显示加载中视图 */
	void showLoadingView();

	/** 显示错误视图 */
	void showError(String error);

	/** 显示dialog Loading视图 */
	void showDialogLoadingView();

	/** 隐藏加载中视图 */
	void dismissLoadingView();

	/**
	 * Signals a network failure; unlike showError it carries no message text.
	 */
	void networkError();
}
