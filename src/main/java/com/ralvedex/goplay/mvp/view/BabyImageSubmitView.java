/*
 * Single success callback for the image submission, plus BaseView's loading callbacks.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface BabyImageSubmitView extends BaseView {
    void applyBabyImageSubmitSuccess();
}
