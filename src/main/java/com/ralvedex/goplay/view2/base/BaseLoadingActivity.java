package com.ralvedex.goplay.view2.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.animation.LoadingAnimator;
import com.ralvedex.goplay.dialog.LoadingDialog;
import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * Toolbar screen with the loading and error views a presenter asks for. The loading view covers
 * the content; after showException a tap on it calls retry with the tag given there.
 */
public abstract class BaseLoadingActivity extends BaseToolBarActivity implements BaseView {
    private View loadingView;
    private ImageView loadingImage;
    private View errorView;
    private TextView messageText;
    private LoadingAnimator loadingAnimator;
    private LoadingDialog loadingDialog;

    /**
     * True only while the error view is shown; it gates retry taps on the cover.
     */
    private boolean hasError;

    @Override
    protected void initContentViews() {
        initLoadingViews();
    }

    @Override
    protected void bindContentListeners() {
        initLoadingData();
    }

    /**
     * Finds the views of the content; runs right after the content is set. By default it runs
     * initView.
     */
    protected void initLoadingViews() {
        initView();
    }

    /**
     * Fills the views, binds listeners and starts loading; runs after initLoadingViews. By default
     * it runs loadData.
     */
    protected void initLoadingData() {
        loadData();
    }

    /**
     * The content's views for screens that do not override initLoadingViews.
     */
    protected void initView() {
    }

    /**
     * The content's data for screens that do not override initLoadingData.
     */
    protected void loadData() {
    }

    /**
     * Called when the error view is tapped, with the tag of the failed request.
     */
    public abstract void retry(String tag);

    @Override
    public void showLoading() {
        initLoadingView();
        loadingAnimator.start(loadingImage);
        loadingImage.setVisibility(View.VISIBLE);
        messageText.setText("loading");
        errorView.setVisibility(View.GONE);
        getCoverLayout().setVisibility(View.VISIBLE);
        hasError = false;
    }

    @Override
    public void showDialogLoading() {
        getLoadingDialog().show();
    }

    /**
     * @param tag handed back to retry when the error view is tapped; null disables retry
     * @param msg the error text
     */
    @Override
    public void showException(String tag, String msg) {
        initLoadingView();
        loadingAnimator.stop();
        loadingImage.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        messageText.setText(msg);
        getCoverLayout().setTag(tag);
        getCoverLayout().setVisibility(View.VISIBLE);
        hasError = true;
    }

    /**
     * Hides both the covering loading or error view and the loading dialog.
     */
    @Override
    public void dismissLoadingView() {
        if (loadingView != null) {
            loadingAnimator.stop();
            getCoverLayout().removeView(loadingView);
            // The next showLoading or showException inflates a fresh view.
            loadingView = null;
        }
        hasError = false;
        getCoverLayout().setVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog shown by showDialogLoading, created on first use.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    private void initLoadingView() {
        if (loadingView == null) {
            loadingView = View.inflate(this, R.layout.layout_loading, null);
            getCoverLayout().removeAllViews();
            getCoverLayout().addView(loadingView);
            // The whole cover is the retry target; taps while loading only stop here.
            getCoverLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = getCoverLayout().getTag();
                    if (hasError && tag != null) {
                        retry((String) tag);
                    }
                }
            });
            loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            errorView = loadingView.findViewById(R.id.v_error);
            messageText = (TextView) loadingView.findViewById(R.id.tv_message);
            if (loadingAnimator == null) {
                loadingAnimator = new LoadingAnimator();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingAnimator != null) {
            loadingAnimator.stop();
        }
        // Closed before the window goes away so that the dialog does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
