/*
 * Hosts a single caller-supplied view inside an inflated RelativeLayout container, which each
 * constructor sets as the dialog content. The setContent methods clear the container before
 * adding, so it holds at most one child, and getContent returns that child. showFromBottom applies
 * the full-width animated window setup and then shows the dialog. setContentWithPadding instead
 * sizes the window to the screen height less 40dp.
 */
package com.ralvedex.goplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class BottomContentDialog extends Dialog {
	private RelativeLayout container;

	public BottomContentDialog(Context context) {
		super(context, R.style.quick_dialog_style);
		initView();
	}

	/**
	 * Protected constructor that takes the platform's cancel options. It uses the default theme
	 * rather than quick_dialog_style.
	 */
	protected BottomContentDialog(Context context, boolean cancelable,
								  OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();

	}

	public BottomContentDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	/**
	 * 加载容器布局并设为对话框的内容视图
	 */
	private void initView() {
		container = (RelativeLayout) View.inflate(getContext(),
				R.layout.layout_gpdialog, null);
		super.setContentView(container);
	}

	/**
	 * Replaces any current content with view. As ViewGroup.addView requires, the view must not
	 * already have a parent.
	 */
	public void setContent(View view) {
		container.removeAllViews();
		container.addView(view);
	}

	public void setContentLayout(int layoutId) {
		container.removeAllViews();
		container.addView(View.inflate(getContext(), layoutId, null));
	}

	/**
	 * Returns the single content view, or null when the container is empty.
	 */
	public View getContent() {
		return container.getChildAt(0);
	}

	/**
	 * Pads the window's decor view by the given pixel values and sizes the window to full width
	 * and to the screen height minus 40dp converted to pixels. Only then is view swapped in.
	 */
	public void setContentWithPadding(View view, int left, int top, int right,
									  int bottom) {
		Window window = this.getWindow();
		window.getDecorView().setPadding(left, top, right, bottom);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = ScreenUtils.getScreenHeight(this.getContext())
				- DensityUtils.dip2px(this.getContext(), 40.0F);
		window.setAttributes(params);

		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * Window settings are applied here, just before show, rather than in the constructor. The y
	 * offset equals the status bar height, and tapping outside cancels.
	 */
	public void showFromBottom() {
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		int boundsTopHeight = ScreenUtils.getStatusBarHeight(this.getContext());
		params.y = boundsTopHeight;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(params);
		this.setCanceledOnTouchOutside(true);
		super.show();
	}

}
