/*
 * Adds a loading and error overlay in the cover slot and a separate modal loading dialog to the
 * base fragment. initLoadingView inflates the overlay lazily on the first showLoading or
 * showException, and dismissLoadingView discards it, so the next show inflates a fresh copy.
 * hasError and the cover layout's tag hold the error state, and a tap on the cover calls onRetry
 * with that tag only while an error is shown.
 */
package com.ralvedex.goplay.view2.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.animation.LoadingAnimator;
import com.ralvedex.goplay.dialog.LoadingDialog;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * Loading fragment
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    private ImageView loadingImage;

    private LoadingAnimator loadingAnimator;

    private View loadingView;

    /**
     * True from showException until the next showLoading; a tap on the cover triggers a retry only
     * while it is true.
     */
    private boolean hasError;

    private TextView messageText;

    private View errorView;

    private LoadingDialog loadingDialog;

    public void showLoading() {
        initLoadingView();
        loadingAnimator.start(loadingImage);
        loadingImage.setVisibility(View.VISIBLE);
        messageText.setText("loading");
        errorView.setVisibility(View.GONE);
        getCoverLayout().setVisibility(View.VISIBLE);
        // Cleared so that taps while loading do not start another retry.
        hasError = false;
    }

    /**
     * 显示dialog loading
     */
    public void showDialogLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * 显示错误信息
     *
     * @param tag 重试时回传的tag
     * @param msg 错误信息
     */
    public void showException(String tag, String msg) {
        initLoadingView();
        loadingAnimator.stop();
        loadingImage.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        messageText.setText(msg);
        getCoverLayout().setVisibility(View.VISIBLE);
        // The retry tag is stored on the cover layout so the click listener can return it; a null
        // tag makes taps do nothing.
        if (!EmptyUtils.isNull(getCoverLayout())) {
            getCoverLayout().setTag(tag);
        }
        hasError = true;
    }

    public abstract void onRetry(String tag);

    /**
     * Also works when nothing was shown yet: the null checks skip the animator and the dialog.
     * Nulling loadingView and loadingAnimator makes the next show rebuild the overlay.
     */
    public void dismissLoadingView() {
        if (loadingAnimator != null) {
            loadingAnimator.stop();
        }
        getCoverLayout().removeView(loadingView);
        loadingView = null;
        loadingAnimator = null;
        getCoverLayout().setVisibility(View.GONE);
        if (!EmptyUtils.isNull(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    private void initLoadingView() {
        // The image, animator, error view and message text are all assigned only here, which is
        // why both show methods call this before touching them.
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.layout_loading, null);
            setCoverView(loadingView);
            getCoverLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasError) {
                        if (!EmptyUtils.isNull(getCoverLayout().getTag())) {
                            onRetry((String) getCoverLayout().getTag());
                        }
                    }
                }
            });
            loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            loadingAnimator = new LoadingAnimator();
            errorView = loadingView.findViewById(R.id.v_error);
            messageText = (TextView) loadingView.findViewById(R.id.tv_message);
        }
    }


}
