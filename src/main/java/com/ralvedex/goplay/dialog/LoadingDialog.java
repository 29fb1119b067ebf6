/*
 * Blocking loading indicator that back presses and outside touches cannot cancel. It runs a
 * LoadingAnimator on its image while visible and stops it on dismiss.
 */
package com.ralvedex.goplay.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.animation.LoadingAnimator;

public class LoadingDialog extends Dialog {
    private ImageView loadingImage;
    private LoadingAnimator loadingAnimator;
    private TextView loadingText;

    public LoadingDialog(Context context) {
        super(context, R.style.quick_dialog_style);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.layout_loading_dialog, null);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        loadingText = (TextView) view.findViewById(R.id.tv_loading_text);
        loadingAnimator = new LoadingAnimator();

        // Neither back nor outside taps close it, so the owner must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    @Override
    public void show() {
        // A repeated show call skips the platform show but still restarts the animator on the
        // image.
        if (!isShowing()) {
            super.show();
        }
        loadingAnimator.start(loadingImage);
    }

    /**
     * Sets the text under the spinner; with showText false the text is hidden.
     */
    public void setLoadingText(String text, boolean showText) {
        loadingText.setText(text);
        loadingText.setVisibility(showText ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the dialog with the given text under the spinner.
     */
    public void show(String text, boolean showText) {
        setLoadingText(text, showText);
        show();
    }

    @Override
    public void dismiss() {
        // The animator is stopped before the window is removed.
        loadingAnimator.stop();
        super.dismiss();
    }
}
