/*
 * Supplies the feedback text and receives a success signal after submission.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface FeedBackView extends BaseView {
    void feedBackSuccess();

    String getFeedBackContent();
}
