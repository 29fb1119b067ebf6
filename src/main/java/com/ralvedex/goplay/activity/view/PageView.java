package com.ralvedex.goplay.activity.view;

/**
 * 有重新加载的页面
 *
 */
public interface PageView extends LoadingView {
	/** 重新加载 */
	void reload();
}
