/*
 * Drives a full-screen overlay in the cover container that shows either an animated loading image
 * or an error message, plus a separate loading dialog. The overlay is inflated from a ViewStub on
 * first use and reused after that. The isError flag makes a tap on the overlay call the subclass's
 * retry() only while an error is showing. Hiding clears both the dialog and the overlay.
 */
package com.ralvedex.goplay.activity.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.animation.LoadingAnimator;
import com.ralvedex.goplay.dialog.LoadingDialog;

public abstract class BaseLoadingActivity extends BaseViewActivity {
	private LinearLayout loadingLayout;
	private ViewStub viewStub;// 加载框的viewStub
	private View loadingView;// 加载框的View
	private View errorView;
	private ImageView loadingImage;
	private TextView messageText;

	private LoadingAnimator loadingAnimator;

	/**
	 * True only from showError until the next showLoadingView; the overlay's click listener reads
	 * it.
	 */
	private boolean isError;
	private LoadingDialog loadingDialog;

	/** 显示加载中视图 */
	public final void showLoadingView() {
		// Clears any dialog and overlay first, so only one loading indicator is visible at a time.
		dismissLoadingView();
		initLoadingView();
		if (loadingAnimator != null) {
			loadingAnimator.stop();
		}
		messageText.setText("loading");
		errorView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingAnimator.start(loadingImage);
		loadingView.setVisibility(View.VISIBLE);
		getCovertParent().setVisibility(View.VISIBLE);
		isError = false;
	}

	public void showError(String error) {
		// Unlike showLoadingView, this does not dismiss the dialog, so a dialog opened by
		// showDialogLoadingView stays up behind the error overlay.
		initLoadingView();
		if (loadingAnimator != null) {
			loadingAnimator.stop();
		}
		messageText.setText(error);
		errorView.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		getCovertParent().setVisibility(View.VISIBLE);
		isError = true;
	}

	/** inflate加载框的View 并且 初始化Loading画面的对象 */
	private void initLoadingView() {
		// A ViewStub can inflate only once, so this null check keeps later calls from inflating
		// again; they just reuse the stored views and the animator.
		if (loadingView == null) {
			viewStub = (ViewStub) findViewById(R.id.view_stub);
			loadingView = viewStub.inflate();
			loadingLayout = (LinearLayout) loadingView.findViewById(R.id.ll_loading_view);
			loadingLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isError) {// 出错时点击遮盖层，重新加载数据
						retry();
					}
				}
			});
			loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
			errorView = loadingView.findViewById(R.id.v_error);
			messageText = (TextView) loadingView.findViewById(R.id.tv_message);
			loadingAnimator = new LoadingAnimator();
		}
	}

	private void initLoadingDialog() {
		if (loadingDialog == null) {
			// Uses the activity field, which BaseViewActivity.onCreate sets, so this must not run
			// before onCreate.
			loadingDialog = new LoadingDialog(activity);
		}
	}

	/**
	 * 显示dialog Loading视图
	 */
	public final void showDialogLoadingView() {
		initLoadingDialog();
		loadingDialog.show();
	}

	/** 隐藏加载中视图 */
	public final void dismissLoadingView() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();

		}
		dismissCovertView();
	}

	public final void dismissCovertView() {
		// Does nothing until the overlay has been inflated, so the cover container's visibility is
		// left as it is before the first showLoadingView or showError.
		if (loadingView != null) {
			if (loadingAnimator != null) {
				loadingAnimator.stop();
			}
			loadingView.setVisibility(View.GONE);
			getCovertParent().setVisibility(View.GONE);
		}
	}

	public abstract void retry();

	@Override
	public void networkError() {
		super.networkError();
		dismissLoadingView();
	}

	public final void dismissLoadResultView() {
		dismissCovertView();
		dismissLoadingView();
	}

	@Override
	protected void onDestroy() {
		// Stops the animation and closes the dialog before the parent teardown runs.
		if (loadingAnimator != null) {
			loadingAnimator.stop();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
